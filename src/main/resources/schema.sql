-- 计费与财务服务表结构（启动时执行，已存在的表不动）

CREATE TABLE IF NOT EXISTS package_group_manager (
    id BIGINT AUTO_INCREMENT PRIMARY KEY,
    package_group_code VARCHAR(32),
    package_group_name VARCHAR(128),
    package_group_type VARCHAR(8),
    access_type VARCHAR(8),
    status VARCHAR(8),
    dns VARCHAR(128),
    upload VARCHAR(32),
    download VARCHAR(32),
    unit VARCHAR(16),
    speed_limit VARCHAR(32),
    standard_tariff VARCHAR(32),
    regional_pool_name VARCHAR(128),
    proxy_allocation_flag VARCHAR(8),
    password_free VARCHAR(8),
    create_user BIGINT,
    create_name VARCHAR(64),
    create_time DATETIME DEFAULT CURRENT_TIMESTAMP,
    update_user BIGINT,
    update_name VARCHAR(64),
    update_time DATETIME,
    is_deleted INT NOT NULL DEFAULT 0
);

CREATE TABLE IF NOT EXISTS nas_manager (
    id BIGINT AUTO_INCREMENT PRIMARY KEY,
    nas_no VARCHAR(64),
    nas_type VARCHAR(64),
    nas_name VARCHAR(128),
    ip VARCHAR(64),
    keystr VARCHAR(128),
    identification VARCHAR(128),
    create_user BIGINT,
    create_name VARCHAR(64),
    create_time DATETIME DEFAULT CURRENT_TIMESTAMP,
    update_user BIGINT,
    update_name VARCHAR(64),
    update_time DATETIME,
    is_deleted INT NOT NULL DEFAULT 0
);

CREATE TABLE IF NOT EXISTS nas_set_up (
    id BIGINT AUTO_INCREMENT PRIMARY KEY,
    project_name VARCHAR(128),
    project_code VARCHAR(64),
    bind_mac TINYINT(1),
    mac VARCHAR(64),
    bind_nas_ip TINYINT(1),
    nas_ip VARCHAR(64),
    bind_nas_id TINYINT(1),
    nas_id VARCHAR(128),
    create_user BIGINT,
    create_name VARCHAR(64),
    create_time DATETIME DEFAULT CURRENT_TIMESTAMP,
    update_user BIGINT,
    update_name VARCHAR(64),
    update_time DATETIME,
    is_deleted INT NOT NULL DEFAULT 0
);

CREATE TABLE IF NOT EXISTS pay_account_manager (
    id BIGINT AUTO_INCREMENT PRIMARY KEY,
    account_type VARCHAR(8),
    project_name VARCHAR(128),
    project_code VARCHAR(64),
    mch_id VARCHAR(64),
    public_key TEXT,
    private_key TEXT,
    create_user BIGINT,
    create_name VARCHAR(64),
    create_time DATETIME DEFAULT CURRENT_TIMESTAMP,
    update_user BIGINT,
    update_name VARCHAR(64),
    update_time DATETIME,
    is_deleted INT NOT NULL DEFAULT 0
);

CREATE TABLE IF NOT EXISTS sms_set_up (
    id BIGINT AUTO_INCREMENT PRIMARY KEY,
    template_name VARCHAR(64),
    content VARCHAR(512),
    sms_type VARCHAR(8),
    sms_template_id VARCHAR(64),
    enable TINYINT(1),
    sms_notice_day INT,
    create_user BIGINT,
    create_name VARCHAR(64),
    create_time DATETIME DEFAULT CURRENT_TIMESTAMP,
    update_user BIGINT,
    update_name VARCHAR(64),
    update_time DATETIME,
    is_deleted INT NOT NULL DEFAULT 0
);

CREATE TABLE IF NOT EXISTS sms_message_list (
    id BIGINT AUTO_INCREMENT PRIMARY KEY,
    send_time DATETIME,
    phone VARCHAR(32),
    user_account VARCHAR(64),
    content VARCHAR(512),
    status VARCHAR(8),
    sender VARCHAR(64),
    create_user BIGINT,
    create_name VARCHAR(64),
    create_time DATETIME DEFAULT CURRENT_TIMESTAMP,
    update_user BIGINT,
    update_name VARCHAR(64),
    update_time DATETIME,
    is_deleted INT NOT NULL DEFAULT 0
);

CREATE TABLE IF NOT EXISTS template_message_list (
    id BIGINT AUTO_INCREMENT PRIMARY KEY,
    send_time DATETIME,
    user_account VARCHAR(64),
    content VARCHAR(512),
    status VARCHAR(8),
    sender VARCHAR(64),
    create_user BIGINT,
    create_name VARCHAR(64),
    create_time DATETIME DEFAULT CURRENT_TIMESTAMP,
    update_user BIGINT,
    update_name VARCHAR(64),
    update_time DATETIME,
    is_deleted INT NOT NULL DEFAULT 0
);

CREATE TABLE IF NOT EXISTS message_set_up (
    id BIGINT AUTO_INCREMENT PRIMARY KEY,
    template_name VARCHAR(64),
    template_id VARCHAR(64),
    content VARCHAR(512),
    enable TINYINT(1),
    notice_day INT,
    create_user BIGINT,
    create_name VARCHAR(64),
    create_time DATETIME DEFAULT CURRENT_TIMESTAMP,
    update_user BIGINT,
    update_name VARCHAR(64),
    update_time DATETIME,
    is_deleted INT NOT NULL DEFAULT 0
);

-- broadband accounts (issue 4): sub-packages
CREATE TABLE IF NOT EXISTS sub_package_group_manager (
    id BIGINT AUTO_INCREMENT PRIMARY KEY,
    sub_package_group_code VARCHAR(64),
    sub_package_group_name VARCHAR(128),
    sub_package_group_type VARCHAR(32),
    rel_package_group_code VARCHAR(64),
    share_number VARCHAR(32),
    buy_type VARCHAR(8),
    bill_duration VARCHAR(32),
    bill_duration_unit VARCHAR(8),
    bind_area VARCHAR(512),
    bind_project VARCHAR(1024),
    upload VARCHAR(32),
    download VARCHAR(32),
    c_upload VARCHAR(32),
    standard_tariff VARCHAR(32),
    sub_sort INT,
    user_visible INT,
    status VARCHAR(8),
    create_user BIGINT,
    create_name VARCHAR(64),
    create_time DATETIME DEFAULT CURRENT_TIMESTAMP,
    update_user BIGINT,
    update_name VARCHAR(64),
    update_time DATETIME,
    is_deleted INT NOT NULL DEFAULT 0
);
