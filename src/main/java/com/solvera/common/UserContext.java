/*
 * Holds the current user's id for the request. It registers itself as the interceptor that reads
 * the X-User-Id header before each request and clears the id after it.
 */
package com.solvera.common;

import jakarta.servlet.http.HttpServletRequest;
import jakarta.servlet.http.HttpServletResponse;

import org.springframework.context.annotation.Configuration;
import org.springframework.web.servlet.HandlerInterceptor;
import org.springframework.web.servlet.config.annotation.InterceptorRegistry;
import org.springframework.web.servlet.config.annotation.WebMvcConfigurer;

@Configuration
public class UserContext implements HandlerInterceptor, WebMvcConfigurer {
    private static final ThreadLocal<Long> USER_ID = new ThreadLocal<>();

    public static Long getUserId() {
        Long id = USER_ID.get();
        if (id == null) throw new BusinessException(ResultCode.UNAUTHORIZED);
        return id;
    }

    @Override
    public void addInterceptors(InterceptorRegistry registry) { registry.addInterceptor(this); }

    @Override
    public boolean preHandle(HttpServletRequest request, HttpServletResponse response, Object handler) {
        String id = request.getHeader("X-User-Id");
        if (id != null) USER_ID.set(Long.valueOf(id));
        return true;
    }

    @Override
    public void afterCompletion(HttpServletRequest request, HttpServletResponse response, Object handler, Exception ex) {
        USER_ID.remove();
    }
}
