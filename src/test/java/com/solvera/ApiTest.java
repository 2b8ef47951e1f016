/*
 * Base of the API tests: MockMvc calls as a given user against the seeded H2 database, each test
 * rolled back.
 */
package com.solvera;

import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;

import com.jayway.jsonpath.JsonPath;
import com.solvera.repository.UserRepository;

import java.math.BigDecimal;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.autoconfigure.web.servlet.AutoConfigureMockMvc;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.http.MediaType;
import org.springframework.test.web.servlet.MockMvc;
import org.springframework.test.web.servlet.ResultActions;
import org.springframework.test.web.servlet.request.MockHttpServletRequestBuilder;
import org.springframework.transaction.annotation.Transactional;

/**
 * Each test runs inside a transaction that Spring's test support rolls back when the test ends, so
 * balances, points and rows changed by one test never reach the next. MockMvc runs the request on
 * the test's thread, so the application's writes join that same transaction.
 */
@SpringBootTest @AutoConfigureMockMvc @Transactional
abstract class ApiTest {
    @Autowired MockMvc mvc;
    @Autowired UserRepository users;

    /**
     * Sends the caller's id in the X-User-Id header and marks the body as JSON; the code and ok
     * helpers build on this.
     */
    ResultActions call(long userId, MockHttpServletRequestBuilder req) throws Exception {
        return mvc.perform(req.header("X-User-Id", userId).contentType(MediaType.APPLICATION_JSON));
    }

    /**
     * Asserts the code field of the JSON body rather than the HTTP status, so failures are checked
     * by the application's own codes such as 403, 1001 or 1003.
     */
    ResultActions code(long userId, int code, MockHttpServletRequestBuilder req) throws Exception {
        return call(userId, req).andExpect(jsonPath("$.code").value(code));
    }

    /** Calls as user 1 and expects the answer's code. */
    ResultActions code(int code, MockHttpServletRequestBuilder req) throws Exception { return code(1, code, req); }

    /**
     * Shorthand for a successful call as user 1, which is the caller in most tests.
     */
    ResultActions ok(MockHttpServletRequestBuilder req) throws Exception { return code(200, req); }

    /**
     * Parses the whole response body with JsonPath. Whole-number ids come back as Integer, which
     * is why callers read them into Integer. The same ResultActions can be read more than once, as
     * RechargeTest does for id and authCode.
     */
    static <T> T read(ResultActions r, String path) throws Exception {
        return JsonPath.read(r.andReturn().getResponse().getContentAsString(), path);
    }

    /**
     * Reads through the repository inside the open test transaction, so it sees the uncommitted
     * balance the request just wrote.
     */
    BigDecimal balance(long userId) { return users.findById(userId).orElseThrow().getBalance(); }
}
