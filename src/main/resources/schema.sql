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

<<<<<<< HEAD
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
=======
-- 支付手续费与分账（fee settings and fund splitting）
CREATE TABLE IF NOT EXISTS payment_fee_setting (
    id BIGINT AUTO_INCREMENT PRIMARY KEY,
    brand_code VARCHAR(64),
    brand_name VARCHAR(128),
    subbrand_code VARCHAR(64),
    subbrand_name VARCHAR(128),
    project_code VARCHAR(64),
    project_name VARCHAR(128),
    payment_fee_rate DECIMAL(10,4),
    status INT,
>>>>>>> main
    create_user BIGINT,
    create_name VARCHAR(64),
    create_time DATETIME DEFAULT CURRENT_TIMESTAMP,
    update_user BIGINT,
    update_name VARCHAR(64),
    update_time DATETIME,
    is_deleted INT NOT NULL DEFAULT 0
);
<<<<<<< HEAD
=======

CREATE TABLE IF NOT EXISTS payment_fee_setting_log (
    id BIGINT AUTO_INCREMENT PRIMARY KEY,
    set_id BIGINT,
    set_info VARCHAR(512),
    create_user BIGINT,
    create_name VARCHAR(64),
    create_time DATETIME DEFAULT CURRENT_TIMESTAMP,
    update_user BIGINT,
    update_name VARCHAR(64),
    update_time DATETIME,
    is_deleted INT NOT NULL DEFAULT 0
);

CREATE TABLE IF NOT EXISTS separate_accounts_allocation (
    id BIGINT AUTO_INCREMENT PRIMARY KEY,
    brand_code VARCHAR(64),
    brand_name VARCHAR(128),
    subbrand_code VARCHAR(64),
    subbrand_name VARCHAR(128),
    project_code VARCHAR(64),
    project_name VARCHAR(128),
    sa_institution_number VARCHAR(64),
    sa_merchantid VARCHAR(64),
    sa_merchant_name VARCHAR(128),
    status INT,
    create_user BIGINT,
    create_name VARCHAR(64),
    create_time DATETIME DEFAULT CURRENT_TIMESTAMP,
    update_user BIGINT,
    update_name VARCHAR(64),
    update_time DATETIME,
    is_deleted INT NOT NULL DEFAULT 0
);

CREATE TABLE IF NOT EXISTS separate_accounts_allocation_detail (
    id BIGINT AUTO_INCREMENT PRIMARY KEY,
    separate_id BIGINT,
    recipient_institution_number VARCHAR(64),
    recipient_merchantid VARCHAR(64),
    recipient_merchant_name VARCHAR(128),
    distribution_rate DECIMAL(10,4),
    commission_rate DECIMAL(10,4),
    status INT,
    create_user BIGINT,
    create_name VARCHAR(64),
    create_time DATETIME DEFAULT CURRENT_TIMESTAMP,
    update_user BIGINT,
    update_name VARCHAR(64),
    update_time DATETIME,
    is_deleted INT NOT NULL DEFAULT 0
);

CREATE TABLE IF NOT EXISTS separate_accounts_allocation_log (
    id BIGINT AUTO_INCREMENT PRIMARY KEY,
    separate_id BIGINT,
    separate_count INT,
    separate_info LONGTEXT,
    create_user BIGINT,
    create_name VARCHAR(64),
    create_time DATETIME DEFAULT CURRENT_TIMESTAMP,
    update_user BIGINT,
    update_name VARCHAR(64),
    update_time DATETIME,
    is_deleted INT NOT NULL DEFAULT 0
);

CREATE TABLE IF NOT EXISTS separate_accounts_detail (
    id BIGINT AUTO_INCREMENT PRIMARY KEY,
    order_pay_no VARCHAR(64),
    third_order_no VARCHAR(64),
    channel INT,
    sa_type INT,
    sa_status INT NOT NULL DEFAULT 0,
    pay_time DATETIME,
    payment_money DECIMAL(12,2),
    pay_rate VARCHAR(32),
    sa_rate DECIMAL(10,4),
    sa_money DECIMAL(12,2) NOT NULL DEFAULT 0,
    recipient_institution_number VARCHAR(64),
    recipient_merchantid VARCHAR(64),
    recipient_merchant_name VARCHAR(128),
    sa_institution_number VARCHAR(64),
    sa_merchantid VARCHAR(64),
    sa_merchant_name VARCHAR(128),
    brand_code VARCHAR(64),
    brand_name VARCHAR(128),
    subbrand_code VARCHAR(64),
    subbrand_name VARCHAR(128),
    project_code VARCHAR(64),
    project_name VARCHAR(128),
    over_time DATETIME,
    sa_remark VARCHAR(512),
    create_user BIGINT,
    create_name VARCHAR(64),
    create_time DATETIME DEFAULT CURRENT_TIMESTAMP,
    update_user BIGINT,
    update_name VARCHAR(64),
    update_time DATETIME,
    is_deleted INT NOT NULL DEFAULT 0
);

CREATE TABLE IF NOT EXISTS separate_accounts_file (
    id BIGINT AUTO_INCREMENT PRIMARY KEY,
    org_code VARCHAR(64),
    bill_date VARCHAR(16),
    download_url VARCHAR(512),
    file_path VARCHAR(512),
    create_user BIGINT,
    create_name VARCHAR(64),
    create_time DATETIME DEFAULT CURRENT_TIMESTAMP,
    update_user BIGINT,
    update_name VARCHAR(64),
    update_time DATETIME,
    is_deleted INT NOT NULL DEFAULT 0
);

CREATE TABLE IF NOT EXISTS separate_accounts_log (
    id BIGINT AUTO_INCREMENT PRIMARY KEY,
    sa_time DATETIME,
    sa_institution_number VARCHAR(64),
    sa_merchantid VARCHAR(64),
    sa_merchant_name VARCHAR(128),
    sa_bill_number VARCHAR(64),
    sa_all_money VARCHAR(32),
    handle_status INT,
    create_user BIGINT,
    create_name VARCHAR(64),
    create_time DATETIME DEFAULT CURRENT_TIMESTAMP,
    update_user BIGINT,
    update_name VARCHAR(64),
    update_time DATETIME,
    is_deleted INT NOT NULL DEFAULT 0
);

CREATE TABLE IF NOT EXISTS separate_accounts_log_detail (
    id BIGINT AUTO_INCREMENT PRIMARY KEY,
    log_id BIGINT,
    institution_number VARCHAR(64),
    merchantid VARCHAR(64),
    merchant_name VARCHAR(128),
    order_money DECIMAL(12,2),
    sa_rate DECIMAL(10,4),
    sa_money DECIMAL(12,2),
    sa_result INT,
    sa_remark VARCHAR(512),
    sa_back_remark VARCHAR(512),
    sa_over_time VARCHAR(32),
    detail_id VARCHAR(64),
    fail_reason VARCHAR(512),
    create_user BIGINT,
    create_name VARCHAR(64),
    create_time DATETIME DEFAULT CURRENT_TIMESTAMP,
    update_user BIGINT,
    update_name VARCHAR(64),
    update_time DATETIME,
    is_deleted INT NOT NULL DEFAULT 0
);

-- Owned by another service in production (customer management: brands, sub-brands, project
-- archive); this service only reads them. status: 0 正常, 1 删除.
CREATE TABLE IF NOT EXISTS custom_brand_files (
    id BIGINT AUTO_INCREMENT PRIMARY KEY,
    brand_no VARCHAR(64),
    brand_name VARCHAR(128),
    status INT NOT NULL DEFAULT 0
);

CREATE TABLE IF NOT EXISTS custom_subbrand_profile (
    id BIGINT AUTO_INCREMENT PRIMARY KEY,
    brand_no VARCHAR(64),
    subbrand_code VARCHAR(64),
    subbrand_name VARCHAR(128),
    status INT NOT NULL DEFAULT 0
);

CREATE TABLE IF NOT EXISTS custom_project_archive_information (
    id BIGINT AUTO_INCREMENT PRIMARY KEY,
    custom_subbrand_profile_id BIGINT,
    brand_name VARCHAR(128),
    subbrand_name VARCHAR(128),
    project_code VARCHAR(64),
    project_name VARCHAR(128),
    project_type VARCHAR(32),
    city VARCHAR(64),
    city_no VARCHAR(32),
    address VARCHAR(256),
    custom_project_archive_information_type VARCHAR(8),
    operation_status VARCHAR(32),
    status INT NOT NULL DEFAULT 0,
    create_time DATETIME DEFAULT CURRENT_TIMESTAMP,
    update_time DATETIME
);
>>>>>>> main
