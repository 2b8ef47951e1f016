INSERT INTO users (username, balance, points, is_member) VALUES ('alice', 500.00, 1000, TRUE), ('bob', 100.00, 0, FALSE);
INSERT INTO devices (name) VALUES ('PlayStation 5'), ('Xbox Series X'), ('Nintendo Switch');
INSERT INTO games (name, device_id, is_universal) VALUES ('Racing Legends', 1, FALSE), ('Space Squad', 2, FALSE),
    ('Party Island', 3, FALSE), ('Dance Floor', NULL, TRUE);
INSERT INTO time_slots (duration_minutes, base_price, member_price) VALUES (60, 30.00, 25.00), (120, 55.00, 45.00);
INSERT INTO snacks (name, type, price) VALUES ('Cola', 'DRINK', 5.00), ('Iced Tea', 'DRINK', 8.00), ('Chips', 'FOOD', 6.00),
    ('Pizza Slice', 'FOOD', 10.00);
INSERT INTO combos (name, type, discount_rate, is_active) VALUES ('Marathon', 'MIXED', 0.90, TRUE),
    ('Snack Pack', 'SNACK', 0.85, TRUE), ('Quick Play', 'GAME', 0.80, FALSE);
INSERT INTO combo_items (combo_id, item_type, item_id, quantity) VALUES (1, 'TIME_SLOT', 2, 1), (1, 'SNACK', 1, 2),
    (2, 'SNACK', 2, 1), (2, 'SNACK', 3, 1), (3, 'TIME_SLOT', 1, 1);
INSERT INTO sys_config (config_key, config_value) VALUES ('custom_combo_discount', '0.90'), ('points_per_yuan', '10');
