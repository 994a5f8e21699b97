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
    create_user BIGINT,
    create_name VARCHAR(64),
    create_time DATETIME DEFAULT CURRENT_TIMESTAMP,
    update_user BIGINT,
    update_name VARCHAR(64),
    update_time DATETIME,
    is_deleted INT NOT NULL DEFAULT 0
);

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

-- 缴费支付明细、订单

CREATE TABLE IF NOT EXISTS payment_detail (
    id BIGINT AUTO_INCREMENT PRIMARY KEY,
    transaction_time DATETIME,
    city VARCHAR(64),
    room_no VARCHAR(64),
    brand_name VARCHAR(128),
    project_name VARCHAR(128),
    project_code VARCHAR(64),
    project_type VARCHAR(32),
    sale_target_name VARCHAR(128),
    order_no VARCHAR(64),
    jl_order_no VARCHAR(64),
    order_state VARCHAR(8),
    broadband_user VARCHAR(64),
    broadband_user_id BIGINT,
    buy_package_type VARCHAR(32),
    payment_amount VARCHAR(32),
    payment_type VARCHAR(32),
    refund_status VARCHAR(8),
    refund_amount VARCHAR(32),
    refund_order_no VARCHAR(64),
    jl_refund_order_no VARCHAR(64),
    create_user BIGINT,
    create_time DATETIME DEFAULT CURRENT_TIMESTAMP,
    update_user BIGINT,
    update_time DATETIME,
    is_deleted INT NOT NULL DEFAULT 0,
    create_name VARCHAR(64),
    update_name VARCHAR(64),
    input_person VARCHAR(64),
    expire_time DATETIME,
    invoice_flag INT DEFAULT 0,
    sub_package_group_name VARCHAR(128),
    sub_package_group_code VARCHAR(64),
    bill_duration VARCHAR(16),
    begin_time DATETIME,
    end_time DATETIME,
    bill_duration_unit VARCHAR(8),
    refund_time DATETIME,
    refund_user VARCHAR(64),
    KEY idx_payment_detail_order_no (order_no)
);

CREATE TABLE IF NOT EXISTS `order` (
    id BIGINT AUTO_INCREMENT PRIMARY KEY,
    payment_detail_id BIGINT,
    order_no VARCHAR(64),
    city VARCHAR(64),
    room_no VARCHAR(64),
    brand_name VARCHAR(128),
    project_code VARCHAR(64),
    project_name VARCHAR(128),
    project_type VARCHAR(32),
    order_state VARCHAR(8),
    pay_time DATETIME,
    expire_time DATETIME,
    broadband_id BIGINT,
    broadband_account VARCHAR(64),
    payment_money DECIMAL(12,2),
    order_money DECIMAL(12,2),
    discount_money DECIMAL(12,2),
    member_id BIGINT,
    order_method VARCHAR(8),
    invoice_flag INT,
    third_order_no VARCHAR(64),
    channel INT,
    source INT,
    create_user VARCHAR(64),
    create_name VARCHAR(64),
    create_time DATETIME DEFAULT CURRENT_TIMESTAMP,
    update_user VARCHAR(64),
    update_name VARCHAR(64),
    update_time DATETIME,
    is_deleted INT NOT NULL DEFAULT 0,
    KEY idx_order_third_order_no (third_order_no)
);

CREATE TABLE IF NOT EXISTS order_detail (
    id BIGINT AUTO_INCREMENT PRIMARY KEY,
    order_id BIGINT,
    goods_code VARCHAR(64),
    goods_name VARCHAR(128),
    begin_time DATETIME,
    end_time DATETIME,
    goods_price DECIMAL(12,2),
    goods_count INT,
    goods_money DECIMAL(12,2),
    goods_discount DECIMAL(12,2),
    refund_goods_amont INT,
    create_user VARCHAR(64),
    create_name VARCHAR(64),
    create_time DATETIME DEFAULT CURRENT_TIMESTAMP,
    update_user VARCHAR(64),
    update_name VARCHAR(64),
    update_time DATETIME,
    is_deleted INT NOT NULL DEFAULT 0
);

CREATE TABLE IF NOT EXISTS order_pay (
    id BIGINT AUTO_INCREMENT PRIMARY KEY,
    order_id BIGINT,
    order_pay_no VARCHAR(64),
    third_order_no VARCHAR(64),
    transaction_no VARCHAR(64),
    payment_money DECIMAL(12,2),
    payment_name VARCHAR(32),
    pay_time DATETIME,
    create_user VARCHAR(64),
    create_name VARCHAR(64),
    create_time DATETIME DEFAULT CURRENT_TIMESTAMP,
    update_user VARCHAR(64),
    update_name VARCHAR(64),
    update_time DATETIME,
    is_deleted INT NOT NULL DEFAULT 0
);

CREATE TABLE IF NOT EXISTS boyu_api_log (
    id BIGINT AUTO_INCREMENT PRIMARY KEY,
    order_number VARCHAR(64),
    broadband_number VARCHAR(64),
    supplier_product_number VARCHAR(64),
    pay_type VARCHAR(16),
    billing_duration VARCHAR(16),
    accounts_receivable VARCHAR(32),
    begin_date_time VARCHAR(32),
    end_date_time VARCHAR(32),
    boyu_receivable VARCHAR(32),
    yiyang_receivable VARCHAR(32),
    boyu_net_receipts VARCHAR(32),
    yiyang_net_receipts VARCHAR(32),
    pay_channel_fees VARCHAR(32),
    payment_channel_rate VARCHAR(32),
    pay_amount VARCHAR(32),
    request_body TEXT,
    params TEXT,
    result_json_object TEXT,
    pay_url VARCHAR(512),
    status VARCHAR(8),
    transaction_id VARCHAR(64),
    start_stop VARCHAR(8),
    callback_url VARCHAR(512),
    order_type VARCHAR(16),
    acceleration_package_code VARCHAR(64),
    acceleration_package_validity_period_start_time VARCHAR(32),
    acceleration_package_validity_period_over_time VARCHAR(32)
);

CREATE TABLE IF NOT EXISTS user_manager (
    id BIGINT AUTO_INCREMENT PRIMARY KEY,
    broadband_user VARCHAR(64),
    broadband_password VARCHAR(128),
    project_type VARCHAR(32),
    project_code VARCHAR(64),
    project_name VARCHAR(128),
    city VARCHAR(64),
    room_no VARCHAR(64),
    sale_target_name VARCHAR(128),
    phone VARCHAR(32),
    user_code VARCHAR(64),
    package_code VARCHAR(64),
    package_name VARCHAR(128),
    price VARCHAR(32),
    bill_duration VARCHAR(16),
    upload VARCHAR(32),
    download VARCHAR(32),
    c_upload VARCHAR(32),
    begin_time DATETIME,
    end_time DATETIME,
    remark VARCHAR(512),
    status VARCHAR(8),
    boyu_broadband_status INT NOT NULL DEFAULT 0,
    speed_package_code VARCHAR(64),
    speed_package_name VARCHAR(128),
    speed_package_price VARCHAR(32),
    speed_package_begin_time DATETIME,
    speed_package_end_time DATETIME,
    speed_remark VARCHAR(512),
    bind_mac TINYINT(1),
    bind_nas_ip TINYINT(1),
    bind_nas_id TINYINT(1),
    mac_ip VARCHAR(64),
    nas_ip VARCHAR(64),
    nas_identifier VARCHAR(128),
    acct_session_id VARCHAR(128),
    framed_ip_address VARCHAR(64),
    create_user BIGINT,
    create_name VARCHAR(64),
    create_time DATETIME DEFAULT CURRENT_TIMESTAMP,
    update_user BIGINT,
    update_name VARCHAR(64),
    update_time DATETIME,
    is_deleted INT NOT NULL DEFAULT 0,
    KEY idx_user_manager_broadband_user (broadband_user)
);

-- 泊寓对接与退款订单（partner API and refund orders）
CREATE TABLE IF NOT EXISTS wifi_account_password_log (
    id BIGINT AUTO_INCREMENT PRIMARY KEY,
    broadband_number VARCHAR(64),
    wifi_new_account VARCHAR(64),
    wifi_new_password VARCHAR(64),
    status VARCHAR(8),
    callback_url VARCHAR(512)
);

CREATE TABLE IF NOT EXISTS broadband_user_transfer (
    id BIGINT AUTO_INCREMENT PRIMARY KEY,
    old_broadband_number VARCHAR(64),
    old_user_id BIGINT,
    new_broadband_number VARCHAR(64),
    new_user_id BIGINT,
    package_code VARCHAR(64),
    package_name VARCHAR(128),
    begin_time DATETIME,
    end_time DATETIME,
    request_body TEXT,
    create_time DATETIME DEFAULT CURRENT_TIMESTAMP
);

CREATE TABLE IF NOT EXISTS user_third_party_rel (
    id BIGINT AUTO_INCREMENT PRIMARY KEY,
    user_id BIGINT,
    broadband_user VARCHAR(64),
    third_party VARCHAR(32),
    third_party_code VARCHAR(64),
    create_time DATETIME DEFAULT CURRENT_TIMESTAMP,
    update_time DATETIME,
    is_deleted INT NOT NULL DEFAULT 0
);

CREATE TABLE IF NOT EXISTS refund_order (
    id BIGINT AUTO_INCREMENT PRIMARY KEY,
    refund_order_no VARCHAR(64),
    refund_order_boyu_id BIGINT,
    process_inst_id VARCHAR(64),
    city VARCHAR(64),
    brand_name VARCHAR(128),
    project_code VARCHAR(64),
    project_name VARCHAR(128),
    project_type VARCHAR(32),
    refund_state VARCHAR(8),
    approval_state VARCHAR(8),
    refund_time DATETIME,
    refund_broadband_id BIGINT,
    refund_broadband_account VARCHAR(64),
    room_no VARCHAR(64),
    refund_money DECIMAL(12,2),
    refund_order_money DECIMAL(12,2),
    refund_discount_money DECIMAL(12,2),
    member_id BIGINT,
    channel INT,
    source INT,
    refund_order_method VARCHAR(8),
    refund_invoice_flag INT,
    refund_third_order_no VARCHAR(64),
    order_no VARCHAR(64),
    callback_url VARCHAR(512),
    create_user BIGINT,
    create_name VARCHAR(64),
    create_time DATETIME DEFAULT CURRENT_TIMESTAMP,
    update_user BIGINT,
    update_name VARCHAR(64),
    update_time DATETIME,
    is_deleted INT NOT NULL DEFAULT 0
);

CREATE TABLE IF NOT EXISTS refund_order_detail (
    id BIGINT AUTO_INCREMENT PRIMARY KEY,
    refund_order_id BIGINT,
    order_no VARCHAR(64),
    order_line_number BIGINT,
    refund_goods_code VARCHAR(64),
    refund_goods_name VARCHAR(128),
    begin_time DATETIME,
    end_time DATETIME,
    goods_price DECIMAL(12,2),
    refund_goods_amount INT,
    refund_goods_money DECIMAL(12,2),
    goods_discount DECIMAL(12,2),
    create_user BIGINT,
    create_name VARCHAR(64),
    create_time DATETIME DEFAULT CURRENT_TIMESTAMP,
    update_user BIGINT,
    update_name VARCHAR(64),
    update_time DATETIME,
    is_deleted INT NOT NULL DEFAULT 0
);

CREATE TABLE IF NOT EXISTS refund_order_pay (
    id BIGINT AUTO_INCREMENT PRIMARY KEY,
    refund_order_id BIGINT,
    order_refund_no VARCHAR(64),
    order_no VARCHAR(64),
    order_pay_no VARCHAR(64),
    refund_transaction_no VARCHAR(64),
    chn_transaction_id VARCHAR(64),
    refund_money DECIMAL(12,2),
    refund_create_time DATETIME,
    refund_time DATETIME,
    refund_payment_name VARCHAR(32),
    create_user BIGINT,
    create_name VARCHAR(64),
    create_time DATETIME DEFAULT CURRENT_TIMESTAMP,
    update_user BIGINT,
    update_name VARCHAR(64),
    update_time DATETIME,
    is_deleted INT NOT NULL DEFAULT 0
);

CREATE TABLE IF NOT EXISTS refund_order_boyu (
    id BIGINT AUTO_INCREMENT PRIMARY KEY,
    create_time DATETIME DEFAULT CURRENT_TIMESTAMP,
    refund_business_type VARCHAR(8),
    order_number VARCHAR(64),
    refund_order_number VARCHAR(64),
    broadband_number VARCHAR(64),
    before_supplier_product_number VARCHAR(64),
    after_supplier_product_number VARCHAR(64),
    refund_befor_end_time VARCHAR(32),
    refund_after_end_time VARCHAR(32),
    expected_refund_amount VARCHAR(32),
    actual_refund_amount VARCHAR(32),
    boyu_expected_refund_amount VARCHAR(32),
    boyu_actual_refund_amount VARCHAR(32),
    yiyang_expected_refund_amount VARCHAR(32),
    yiyang_actual_refund_amount VARCHAR(32),
    refund_reason VARCHAR(512),
    callback_url VARCHAR(512)
);
