-- Schema and seed data of the shop server stand-in (stubs/shop/shop/ShopServer.java).
-- ShopServer drops and creates database `shop` and runs this file in it on every start.
-- Prices are in rial; weights in grams; the text `*(:)` in setting keys is literal.

SET NAMES utf8mb4;

-- ---------------------------------------------------------------- main menu of the app
CREATE TABLE app_menu (
  id INT NOT NULL AUTO_INCREMENT PRIMARY KEY,
  caption VARCHAR(255) NOT NULL DEFAULT '',
  href VARCHAR(255) NULL,
  content TEXT NULL,
  content_text TEXT NULL,
  time VARCHAR(30) NULL,
  default_cid VARCHAR(20) NOT NULL DEFAULT '0',
  elect INT NOT NULL DEFAULT 1,
  parent INT NOT NULL DEFAULT 0,
  `rank` INT NOT NULL DEFAULT 0
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

INSERT INTO app_menu (id, caption, href, content, content_text, time, default_cid, elect, parent, `rank`) VALUES
(1, 'درباره ما', '::text::', '<h3>درباره ما</h3><p>فروشگاه نمونه از سال ۱۳۹۰ کالاهای با کیفیت را به سراسر کشور ارسال می‌کند.</p>', 'فروشگاه نمونه از سال ۱۳۹۰ کالاهای با کیفیت را به سراسر کشور ارسال می‌کند.', '2024-01-01 09:00:00', '0', 1, 0, 1),
(2, 'فروشگاه', '::products::', NULL, NULL, '2024-01-01 09:00:00', '0', 1, 0, 2),
(3, 'پوشاک', '::products::', NULL, NULL, '2024-01-01 09:00:00', '1', 1, 0, 3),
(4, 'اخبار', '::news::', NULL, NULL, '2024-01-01 09:00:00', '1', 1, 0, 4),
(5, 'تماس با ما', '::contactus::', NULL, NULL, '2024-01-01 09:00:00', '0', 1, 0, 5),
(6, 'ورود', '::login::', NULL, NULL, '2024-01-01 09:00:00', '0', 1, 0, 6),
(7, 'فرم‌ها', '::forms::', NULL, NULL, '2024-01-01 09:00:00', '0', 1, 0, 7),
(8, 'پیام مدیر', '::message::', '<p>به فروشگاه نمونه خوش آمدید. ارسال رایگان برای خریدهای بالای ۵۰۰ هزار تومان.</p>', 'به فروشگاه نمونه خوش آمدید.', '2024-01-02 10:00:00', '0', 1, 0, 8),
(9, 'داشبورد', '::dashboard::', NULL, NULL, '2024-01-01 09:00:00', '0', 1, 0, 9),
(10, 'مقالات', '::article::', NULL, NULL, '2024-01-01 09:00:00', '3', 1, 0, 10),
(11, 'خانه', '::home::', NULL, NULL, '2024-01-01 09:00:00', '0', 1, 0, 11),
(12, 'گالری تصاویر', '::photo::', NULL, NULL, '2024-01-01 09:00:00', '0', 1, 0, 12),
(13, 'بروزرسانی', '::update::', NULL, NULL, '2024-01-01 09:00:00', '0', 1, 0, 13),
(14, 'صندوق پیام', '::inbox::', NULL, NULL, '2024-01-01 09:00:00', '0', 1, 0, 14),
(15, 'پرداخت آنلاین', '::forms::', NULL, NULL, '2024-01-01 09:00:00', '2', 1, 0, 15),
(16, 'وب‌سایت', 'http://127.0.0.1/', NULL, NULL, '2024-01-01 09:00:00', '0', 1, 0, 16),
(17, 'منوی غیرفعال', '::text::', '<p>این منو نمایش داده نمی‌شود.</p>', 'این منو نمایش داده نمی‌شود.', '2024-01-01 09:00:00', '0', 0, 0, 17),
(18, 'زیرمنوی درباره ما', '::text::', '<p>زیرمنو</p>', 'زیرمنو', '2024-01-01 09:00:00', '0', 1, 1, 18);

-- ---------------------------------------------------------------- product menu tree
CREATE TABLE menu (
  id INT NOT NULL AUTO_INCREMENT PRIMARY KEY,
  caption VARCHAR(255) NOT NULL DEFAULT '',
  title VARCHAR(255) NULL,
  content VARCHAR(255) NULL,
  parent INT NOT NULL DEFAULT 0,
  visible INT NOT NULL DEFAULT 1
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

INSERT INTO menu (id, caption, title, content, parent, visible) VALUES
(1, 'پوشاک', 'lib/upload/menu/m1.pcms', '[#PRODUCT#]', -1, 1),
(2, 'لوازم دیجیتال', 'lib/upload/menu/m2.pcms', '[#PRODUCT#]', -1, 1),
(3, 'کتاب', 'lib/upload/menu/m3.pcms', '[#PRODUCT#]', -1, 1),
(4, 'پیراهن', 'lib/upload/menu/m4.pcms', '[#PRODUCT#]', 1, 1),
(5, 'کفش', 'lib/upload/menu/m5.pcms', '[#PRODUCT#]', 1, 1),
(6, 'لوازم جانبی', 'lib/upload/menu/m6.pcms', '[#PRODUCT#]', 1, 1),
(7, 'کفش ورزشی', 'lib/upload/menu/m7.pcms', '[#PRODUCT#]', 5, 1),
(8, 'آرشیو', 'lib/upload/menu/m8.pcms', '[#PRODUCT#]', -1, 0);

-- ---------------------------------------------------------------- products
-- old_price NULL: the product had no earlier price (the lists show no discount for it)
CREATE TABLE market_product (
  id INT NOT NULL AUTO_INCREMENT PRIMARY KEY,
  category INT NOT NULL DEFAULT 0,
  caption VARCHAR(255) NOT NULL DEFAULT '',
  summary TEXT NULL,
  price INT NOT NULL DEFAULT 0,
  old_price INT NULL DEFAULT 0,
  inventory INT NOT NULL DEFAULT 0,
  min_order INT NOT NULL DEFAULT 0,
  max_order INT NOT NULL DEFAULT 0,
  weight INT NOT NULL DEFAULT 0,
  has_params INT NOT NULL DEFAULT 0,
  extra_price INT NOT NULL DEFAULT 0,
  description TEXT NULL,
  description_text TEXT NULL,
  props TEXT NULL
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

INSERT INTO market_product (id, category, caption, summary, price, old_price, inventory, min_order, max_order, weight, has_params, description, description_text, props) VALUES
(1, 4, 'پیراهن مردانه آبی', 'پیراهن نخی آستین بلند', 1500000, 1800000, 10, 1, 0, 300, 0, '<p>پیراهن نخی آستین بلند مردانه</p>', 'پیراهن نخی آستین بلند مردانه', '{"رنگ":"آبی","جنس":"نخ"}'),
(2, 4, 'پیراهن مردانه چهارخانه', 'پیراهن چهارخانه با سایز و رنگ دلخواه', 1250000, 0, 20, 1, 0, 300, 1, '<p>پیراهن چهارخانه در سه سایز</p>', 'پیراهن چهارخانه در سه سایز', '{"جنس":"پنبه"}'),
(3, 4, 'پیراهن زنانه گلدار', 'پیراهن گلدار با سایز و رنگ دلخواه', 1400000, 1600000, 15, 1, 0, 250, 1, '<p>پیراهن گلدار زنانه</p>', 'پیراهن گلدار زنانه', 'null'),
(4, 4, 'پیراهن کتان سفید', 'ناموجود', 1100000, 0, 0, 1, 0, 300, 0, '<p>پیراهن کتان</p>', 'پیراهن کتان', 'null'),
(5, 4, 'پیراهن سفارشی', 'قیمت پس از تماس', 0, 0, 5, 1, 0, 300, 0, '<p>برای قیمت تماس بگیرید</p>', 'برای قیمت تماس بگیرید', 'null'),
(6, 4, 'پیراهن بچگانه (حداقل ۲ عدد)', 'فروش حداقل دو عدد', 450000, 0, 30, 2, 0, 150, 0, '<p>پیراهن بچگانه</p>', 'پیراهن بچگانه', '{"سن":"۳ تا ۵ سال"}'),
(7, 4, 'پیراهن مجلسی (حداکثر ۳ عدد)', 'حداکثر سه عدد در هر سفارش', 2200000, 2500000, 8, 1, 3, 350, 0, '<p>پیراهن مجلسی</p>', 'پیراهن مجلسی', 'null'),
(8, 4, 'پیراهن ورزشی', 'پارچه خنک', 600000, 0, 40, 1, 0, 200, 0, '<p>پیراهن ورزشی</p>', 'پیراهن ورزشی', 'null'),
(9, 4, 'پیراهن جین', 'پارچه جین', 1350000, 0, 12, 1, 0, 400, 0, '<p>پیراهن جین</p>', 'پیراهن جین', 'null'),
(10, 4, 'پیراهن آستین کوتاه', 'مناسب تابستان', 700000, 800000, 25, 1, 0, 200, 0, '<p>پیراهن آستین کوتاه</p>', 'پیراهن آستین کوتاه', 'null'),
(11, 4, 'پیراهن یقه دیپلمات', 'یقه دیپلمات', 1000000, 0, 9, 1, 0, 300, 0, '<p>پیراهن یقه دیپلمات</p>', 'پیراهن یقه دیپلمات', 'null'),
(12, 4, 'پیراهن راه راه', 'طرح راه راه', 950000, 0, 14, 1, 0, 300, 0, '<p>پیراهن راه راه</p>', 'پیراهن راه راه', 'null'),
(13, 5, 'کفش چرم مردانه', 'چرم طبیعی', 3200000, 3500000, 6, 1, 0, 900, 0, '<p>کفش چرم</p>', 'کفش چرم', '{"جنس":"چرم"}'),
(14, 5, 'کفش رسمی زنانه', 'ناموجود', 2800000, 0, 0, 1, 0, 700, 0, '<p>کفش رسمی</p>', 'کفش رسمی', 'null'),
(15, 7, 'کفش دویدن', 'سبک و راحت', 2500000, 0, 11, 1, 0, 600, 0, '<p>کفش دویدن</p>', 'کفش دویدن', 'null'),
(16, 7, 'کفش فوتسال', 'زیره لاستیکی', 1900000, 2100000, 7, 1, 0, 650, 0, '<p>کفش فوتسال</p>', 'کفش فوتسال', 'null'),
(17, 6, 'کمربند چرمی', 'چرم طبیعی', 550000, 0, 18, 1, 0, 200, 0, '<p>کمربند</p>', 'کمربند', 'null'),
(18, 6, 'کلاه نقاب دار', 'نخی', 300000, 0, 22, 1, 0, 100, 0, '<p>کلاه</p>', 'کلاه', 'null'),
(19, 2, 'گوشی هوشمند', 'صفحه ۶ اینچ', 95000000, 99000000, 4, 1, 1, 200, 0, '<p>گوشی هوشمند</p>', 'گوشی هوشمند', '{"حافظه":"۱۲۸ گیگ"}'),
(20, 2, 'هدفون بی سیم', 'بلوتوث', 2400000, 0, 13, 1, 0, 150, 0, '<p>هدفون</p>', 'هدفون', 'null'),
(21, 2, 'فلش مموری ۳۲ گیگ', 'USB 3', 350000, 400000, 50, 1, 0, 20, 0, '<p>فلش مموری</p>', 'فلش مموری', 'null'),
(22, 2, 'شارژر همراه', 'ناموجود', 900000, 0, 0, 1, 0, 300, 0, '<p>پاوربانک</p>', 'پاوربانک', 'null'),
(23, 3, 'کتاب آموزش آشپزی', 'کتاب مصور', 480000, 0, 16, 1, 0, 500, 0, '<p>کتاب آشپزی</p>', 'کتاب آشپزی', '{"نویسنده":"نمونه"}'),
(24, 3, 'کتاب داستان کودکان', 'مجموعه داستان', 220000, 250000, 21, 1, 0, 300, 0, '<p>کتاب داستان</p>', 'کتاب داستان', 'null'),
(25, 3, 'کتاب شعر', 'گزیده اشعار', 310000, NULL, 9, 1, 0, 350, 0, '<p>کتاب شعر</p>', 'کتاب شعر', 'null');

-- groups: parent = -2 and category = product category; options: parent = group id
CREATE TABLE market_property (
  id INT NOT NULL AUTO_INCREMENT PRIMARY KEY,
  parent INT NOT NULL DEFAULT 0,
  category INT NOT NULL DEFAULT 0,
  caption VARCHAR(255) NOT NULL DEFAULT ''
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

INSERT INTO market_property (id, parent, category, caption) VALUES
(1, -2, 4, 'سایز'),
(2, -2, 4, 'رنگ'),
(3, 1, 4, 'S'),
(4, 1, 4, 'M'),
(5, 1, 4, 'L'),
(6, 2, 4, 'سفید'),
(7, 2, 4, 'مشکی');

-- extra price (rial) of an option for a product; an option without a row is not offered
CREATE TABLE product_property (
  id INT NOT NULL AUTO_INCREMENT PRIMARY KEY,
  product_id INT NOT NULL DEFAULT 0,
  property_id INT NOT NULL DEFAULT 0,
  value VARCHAR(50) NOT NULL DEFAULT '0'
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

INSERT INTO product_property (id, product_id, property_id, value) VALUES
(1, 2, 3, '0'),
(2, 2, 4, '0'),
(3, 2, 5, '50000'),
(4, 2, 6, '0'),
(5, 2, 7, '30000'),
(6, 3, 3, '0'),
(7, 3, 4, '20000'),
(8, 3, 6, '0'),
(9, 3, 7, '0');

-- ---------------------------------------------------------------- settings
CREATE TABLE setting (
  id INT NOT NULL AUTO_INCREMENT PRIMARY KEY,
  ckey VARCHAR(255) NOT NULL,
  cval TEXT NULL
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

INSERT INTO setting (ckey, cval) VALUES
('*(:)co(:)name', 'فروشگاه نمونه'),
('*(:)co(:)address', 'تهران، خیابان انقلاب، پلاک ۱۲'),
('*(:)co(:)tel', '02112345678'),
('*(:)co(:)mobile', '09121112233'),
('*(:)co(:)email', 'info@shop.example'),
('*(:)co(:)website', 'http://127.0.0.1/'),
('*(:)co(:)telegram', 'http://127.0.0.1/telegram'),
('*(:)co(:)gplus', ''),
('*(:)co(:)instagram', 'http://127.0.0.1/instagram'),
('*(:)co(:)twitter', 'http://127.0.0.1/twitter'),
('*(:)co(:)youtube', 'yt'),
('*(:)market(:)payment(:)delivery', '1'),
('*(:)market(:)payment(:)offline', '1'),
('*(:)market(:)payment(:)online', '1'),
('*(:)market(:)workarea(:)prov1', '1,2,3'),
('*(:)market(:)workarea(:)prov2', '4,5'),
('*(:)market(:)location(:)province', '1');

-- ---------------------------------------------------------------- places and members
CREATE TABLE province (
  id INT NOT NULL AUTO_INCREMENT PRIMARY KEY,
  caption VARCHAR(255) NOT NULL DEFAULT ''
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

INSERT INTO province (id, caption) VALUES
(1, 'تهران'),
(2, 'اصفهان'),
(3, 'فارس');

CREATE TABLE city (
  id INT NOT NULL AUTO_INCREMENT PRIMARY KEY,
  province_id INT NOT NULL DEFAULT 0,
  caption VARCHAR(255) NOT NULL DEFAULT '',
  name VARCHAR(255) NULL
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

INSERT INTO city (id, province_id, caption, name) VALUES
(1, 1, 'تهران', 'tehran'),
(2, 1, 'شمیرانات', 'shemiranat'),
(3, 1, 'ری', 'rey'),
(4, 2, 'اصفهان', 'isfahan'),
(5, 2, 'کاشان', 'kashan'),
(6, 2, 'نجف آباد', 'najafabad'),
(7, 3, 'شیراز', 'shiraz'),
(8, 3, 'مرودشت', 'marvdasht');

CREATE TABLE member (
  id INT NOT NULL AUTO_INCREMENT PRIMARY KEY,
  name VARCHAR(255) NULL,
  mobile VARCHAR(20) NULL,
  pswrd VARCHAR(64) NULL,
  email VARCHAR(255) NULL,
  city VARCHAR(20) NULL,
  address TEXT NULL,
  postalcode VARCHAR(20) NULL,
  sec_ques VARCHAR(10) NULL,
  sec_answ VARCHAR(255) NULL,
  create_time VARCHAR(30) NULL,
  status VARCHAR(10) NULL,
  via_app INT NULL
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

-- both passwords are 1234 (md5 81dc9bdb52d04dc20036dbd8313ed055)
INSERT INTO member (id, name, mobile, pswrd, email, city, address, postalcode, sec_ques, sec_answ, create_time, status, via_app) VALUES
(1, 'علی رضایی', '09121234567', '81dc9bdb52d04dc20036dbd8313ed055', 'ali@shop.example', '1', 'تهران، خیابان آزادی، پلاک ۱۰', '1234567890', '10', '123456', '2024-01-01 08:00:00', '1', 1),
(2, 'سارا محمدی', '09351112233', '81dc9bdb52d04dc20036dbd8313ed055', 'sara@shop.example', '4', 'اصفهان، خیابان چهارباغ، پلاک ۵', '8143612345', '0', '', '2024-01-02 08:00:00', '1', 1);

-- ---------------------------------------------------------------- forms
CREATE TABLE form (
  id INT NOT NULL AUTO_INCREMENT PRIMARY KEY,
  title VARCHAR(255) NOT NULL DEFAULT '',
  content TEXT NULL
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

INSERT INTO form (id, title, content) VALUES
(1, 'فرم تماس با مدیر', 'لطفا فرم زیر را پر کنید.'),
(2, 'پرداخت آنلاین', 'مبلغ مورد نظر را وارد و پرداخت کنید.');

CREATE TABLE form_field (
  id INT NOT NULL AUTO_INCREMENT PRIMARY KEY,
  form_id INT NOT NULL DEFAULT 0,
  type VARCHAR(20) NOT NULL DEFAULT 'text',
  caption VARCHAR(255) NOT NULL DEFAULT ''
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

INSERT INTO form_field (id, form_id, type, caption) VALUES
(1, 1, 'label', 'اطلاعات تماس خود را وارد کنید'),
(2, 1, 'text', 'نام و نام خانوادگی'),
(3, 1, 'textarea', 'متن پیام'),
(4, 2, 'text', 'نام پرداخت کننده'),
(5, 2, 'epayment', 'مبلغ (ریال)');

CREATE TABLE form_entry (
  id INT NOT NULL AUTO_INCREMENT PRIMARY KEY,
  form_id INT NOT NULL DEFAULT 0,
  resid VARCHAR(20) NULL,
  field_id VARCHAR(20) NULL,
  value TEXT NULL
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

-- ---------------------------------------------------------------- content
CREATE TABLE news (
  id INT NOT NULL AUTO_INCREMENT PRIMARY KEY,
  cid INT NOT NULL DEFAULT 0,
  caption VARCHAR(255) NOT NULL DEFAULT '',
  content TEXT NULL,
  time VARCHAR(30) NULL
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

INSERT INTO news (id, cid, caption, content, time) VALUES
(1, 1, 'افتتاح شعبه جدید', '<p>شعبه جدید فروشگاه در اصفهان افتتاح شد.</p>', '2024-01-05 10:00:00'),
(2, 1, 'تخفیف ویژه زمستانه', '<p>تا پایان بهمن روی پوشاک تخفیف داریم.</p>', '2024-01-10 10:00:00'),
(3, 1, 'ارسال رایگان', '<p>ارسال برای خریدهای بالای ۵۰۰ هزار تومان رایگان است.</p>', '2024-01-12 10:00:00'),
(4, 2, 'خبر داخلی اول', '<p>این خبر در دسته دیگری است.</p>', '2024-01-06 10:00:00'),
(5, 2, 'خبر داخلی دوم', '<p>این خبر هم در دسته دیگری است.</p>', '2024-01-07 10:00:00');

CREATE TABLE article (
  id INT NOT NULL AUTO_INCREMENT PRIMARY KEY,
  cid INT NOT NULL DEFAULT 0,
  caption VARCHAR(255) NOT NULL DEFAULT '',
  content TEXT NULL,
  time VARCHAR(30) NULL
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

INSERT INTO article (id, cid, caption, content, time) VALUES
(1, 3, 'راهنمای انتخاب سایز', '<p>برای انتخاب سایز مناسب دور سینه را اندازه بگیرید.</p>', '2024-01-03 10:00:00'),
(2, 3, 'نگهداری از لباس نخی', '<p>لباس نخی را با آب سرد بشویید.</p>', '2024-01-04 10:00:00'),
(3, 4, 'مقاله دسته دیگر', '<p>این مقاله در دسته دیگری است.</p>', '2024-01-08 10:00:00'),
(4, 4, 'مقاله دوم دسته دیگر', '<p>این مقاله هم در دسته دیگری است.</p>', '2024-01-09 10:00:00');

CREATE TABLE message (
  id INT NOT NULL AUTO_INCREMENT PRIMARY KEY,
  caption VARCHAR(255) NOT NULL DEFAULT '',
  content TEXT NULL,
  time VARCHAR(30) NULL
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

INSERT INTO message (id, caption, content, time) VALUES
(1, 'خوش آمدید', '<p>به اپلیکیشن فروشگاه نمونه خوش آمدید.</p>', '2024-01-01 12:00:00'),
(2, 'حراج پوشاک', '<p>حراج پوشاک از شنبه آغاز می‌شود.</p>', '2024-01-08 12:00:00'),
(3, 'ساعات کاری', '<p>ساعات کاری فروشگاه ۹ صبح تا ۹ شب است.</p>', '2024-01-15 12:00:00');

CREATE TABLE gallery (
  id INT NOT NULL AUTO_INCREMENT PRIMARY KEY,
  caption VARCHAR(255) NOT NULL DEFAULT '',
  image VARCHAR(255) NULL
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

INSERT INTO gallery (id, caption, image) VALUES
(1, 'نمای فروشگاه', 'lib/upload/gallery/g1.pcms'),
(2, 'ویترین پوشاک', 'lib/upload/gallery/g2.pcms'),
(3, 'انبار', 'lib/upload/gallery/g3.pcms');

-- ---------------------------------------------------------------- market
CREATE TABLE market_bankacc (
  id INT NOT NULL AUTO_INCREMENT PRIMARY KEY,
  bank VARCHAR(255) NOT NULL DEFAULT '',
  card VARCHAR(30) NOT NULL DEFAULT '',
  owner VARCHAR(255) NOT NULL DEFAULT ''
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

INSERT INTO market_bankacc (id, bank, card, owner) VALUES
(1, 'ملت', '6104337812345678', 'فروشگاه نمونه'),
(2, 'ملی', '6037991234567890', 'علی احمدی');

-- postage = base_price + per_kg * (started kilograms of weight); 0 when free_above > 0 and amount >= free_above;
-- same_province_only = 1: offered to the store's own province only (get_postage.php answers price -1)
CREATE TABLE market_transport (
  id INT NOT NULL AUTO_INCREMENT PRIMARY KEY,
  caption VARCHAR(255) NOT NULL DEFAULT '',
  base_price INT NOT NULL DEFAULT 0,
  per_kg INT NOT NULL DEFAULT 0,
  free_above INT NOT NULL DEFAULT 0,
  same_province_only INT NOT NULL DEFAULT 0,
  description TEXT NULL
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

INSERT INTO market_transport (id, caption, base_price, per_kg, free_above, same_province_only, description) VALUES
(1, 'پست پیشتاز', 150000, 20000, 0, 0, 'تحویل ۲ تا ۳ روز کاری'),
(2, 'پست سفارشی', 100000, 10000, 5000000, 0, 'تحویل ۵ تا ۷ روز کاری، رایگان برای خرید بالای ۵۰۰٬۰۰۰ تومان'),
(3, 'پیک فروشگاه', 50000, 0, 0, 1, 'فقط در استان فروشگاه، تحویل همان روز');

CREATE TABLE market_order (
  id INT NOT NULL AUTO_INCREMENT PRIMARY KEY,
  time VARCHAR(30) NULL,
  mem_id INT NULL,
  mem_info TEXT NULL,
  transport_id INT NULL,
  transport_info VARCHAR(255) NULL,
  amount INT NULL,
  postage INT NULL,
  discount INT NULL,
  used_credit INT NULL,
  demand INT NULL,
  pay_type VARCHAR(10) NULL,
  pay_info TEXT NULL,
  status VARCHAR(10) NULL,
  comment TEXT NULL,
  via_app INT NULL,
  lang VARCHAR(10) NULL
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

INSERT INTO market_order (id, time, mem_id, mem_info, transport_id, transport_info, amount, postage, discount, used_credit, demand, pay_type, pay_info, status, comment, via_app, lang) VALUES
(1, '2024-01-15 12:30:00', 1, 'a:4:{s:4:"name";s:17:"علی رضایی";s:7:"address";s:52:"تهران، خیابان آزادی، پلاک ۱۰";s:10:"postalcode";s:10:"1234567890";s:5:"phone";s:11:"09121234567";}', 2, 'پست سفارشی', 4300000, 11000, 0, 0, 0, '0', NULL, '0', NULL, 1, 'fa');

CREATE TABLE market_cart (
  id INT NOT NULL AUTO_INCREMENT PRIMARY KEY,
  order_id INT NULL,
  product_id INT NULL,
  quantity INT NULL,
  height VARCHAR(20) NULL,
  width VARCHAR(20) NULL,
  area VARCHAR(20) NULL,
  price INT NULL,
  product_info TEXT NULL
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

INSERT INTO market_cart (id, order_id, product_id, quantity, height, width, area, price, product_info) VALUES
(1, 1, 1, 2, NULL, NULL, '1', 1500000, 'پیراهن مردانه آبی'),
(2, 1, 2, 1, NULL, NULL, '1', 1300000, 'پیراهن مردانه چهارخانه-سایز : L . ');
