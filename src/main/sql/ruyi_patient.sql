-- The local database bundled as assets/ruyi_patient_2.5.0.db. The Maven build (generate-sources)
-- runs this script with python3's sqlite3 into target/assets, which aapt and Robolectric read.
-- AssetsDatabaseHelper copies it to storage, ChatDatabase reads and writes it through DbUtils.
-- Tables and columns follow the @Table/@Column classes in com.cyvodex.ruyi.patient.domain; the
-- column types are the ones DbUtils gives a table it creates itself.

BEGIN;

-- TbContact
CREATE TABLE contact (pkey TEXT PRIMARY KEY, loginId TEXT, id TEXT, type TEXT, name TEXT, iconUrl TEXT,
	profession TEXT, hospital TEXT, imageTextServiceOpen TEXT, imageTextPrice TEXT, imageTextServicePurchased TEXT,
	dontDisturb TEXT, lastTopicId TEXT, lastContent TEXT, lastPostTime TEXT, lastMessageSent TEXT, lastReadTime TEXT,
	unreadMessageCnt TEXT, showInContactList TEXT, showInChatList TEXT, addStatus TEXT, groupType TEXT, detail TEXT,
	officialFlag TEXT, cnt INTEGER, payOrderFlag TEXT, orderStatus TEXT, remark TEXT, atAccount TEXT);

-- TbContactGroup
CREATE TABLE contactGroup (pkey TEXT PRIMARY KEY, id TEXT, contactId TEXT, contactType TEXT, name TEXT, iconUrl TEXT,
	profession TEXT, hospital TEXT, creator TEXT, delFlag TEXT);

-- TbDrug
CREATE TABLE drug (id INTEGER PRIMARY KEY AUTOINCREMENT, commonName TEXT, shortName TEXT, spec TEXT);

-- TbNews
CREATE TABLE news (pkey TEXT PRIMARY KEY, replyId TEXT, orderIndex INTEGER, title TEXT, summary TEXT, iconUrl TEXT,
	linkUrl TEXT, postTime TEXT, id TEXT, type TEXT, doctorId TEXT, doctorName TEXT, author TEXT, detail TEXT,
	pictureUrl TEXT, lastUpdateTime TEXT, isOutVault TEXT, isTop TEXT, collectionStatus TEXT);

-- TbNewFriend
CREATE TABLE newfriend (pkey TEXT PRIMARY KEY, loginId TEXT, id TEXT, type TEXT, name TEXT, iconUrl TEXT,
	hospital TEXT, profession TEXT, addStatus TEXT, readStatus TEXT, invitationTime TEXT);

-- OutLink
CREATE TABLE outLink (address TEXT PRIMARY KEY, loginId TEXT, replyId TEXT, title TEXT, content TEXT, picUri TEXT,
	flag TEXT);

-- TbPhoneContact
CREATE TABLE phoneContact (phoneNumber TEXT PRIMARY KEY, localName TEXT, addStatus TEXT, dateTime TEXT);

-- TbProductDrug
CREATE TABLE productDrug (pkey TEXT PRIMARY KEY, loginId TEXT, id TEXT, replyId TEXT, topicId TEXT, pid TEXT,
	partner_id TEXT, show_name TEXT, show_byName TEXT, pic_extra TEXT, price TEXT, promotion_price TEXT,
	isDrugCollected TEXT);

-- TbRecommendedGroup
CREATE TABLE recommendedGroup (id TEXT PRIMARY KEY, loginId TEXT, replyId TEXT, topicId TEXT, contactId TEXT,
	name TEXT, iconUrl TEXT, detail TEXT);

-- TbReply
CREATE TABLE reply (pkey TEXT PRIMARY KEY, loginId TEXT, id INTEGER, topicId INTEGER, postTime TEXT, content TEXT,
	picUrl TEXT, voiceUrl TEXT, msgType TEXT, officialId TEXT, atAccount TEXT, commentType TEXT, extraItem1 TEXT,
	extraItem2 TEXT, animateFlag TEXT, doctorId TEXT, userId TEXT, payrecordId INTEGER, duration INTEGER,
	sentStatus TEXT, msgSendStatus TEXT);

-- TbSetting
CREATE TABLE setting (pkey TEXT PRIMARY KEY, loginId TEXT, code TEXT, name TEXT);

-- TbSqlLoadInfo
CREATE TABLE sqlLoadInfo (id TEXT PRIMARY KEY, fileUrl TEXT, isExecute TEXT, updTime TEXT);

-- Labels a patient picks in SelectLabelActivity (tabs per section) and finds in SearchLabelActivity.
-- ChatDatabase lists the sections in the order of their first id and a section's labels by id.
-- refType is the kind of label: 1 a disease, 2 a care need. SelectLabelActivity opens a
-- sub-section with its first row and lists the rows after it, so each sub-section starts with a
-- row carrying its own name.
CREATE TABLE mark (id INTEGER, mark, refType, section, subSection);
INSERT INTO mark (id, mark, refType, section, subSection) VALUES
	(101, '心血管', '1', '内科', '心血管'),
	(102, '高血压', '1', '内科', '心血管'),
	(103, '冠心病', '1', '内科', '心血管'),
	(104, '心律失常', '1', '内科', '心血管'),
	(105, '内分泌', '1', '内科', '内分泌'),
	(106, '糖尿病', '1', '内科', '内分泌'),
	(107, '甲状腺疾病', '1', '内科', '内分泌'),
	(108, '高血脂', '1', '内科', '内分泌'),
	(109, '呼吸', '1', '内科', '呼吸'),
	(110, '慢性支气管炎', '1', '内科', '呼吸'),
	(111, '哮喘', '1', '内科', '呼吸'),
	(201, '骨科', '1', '外科', '骨科'),
	(202, '颈椎病', '1', '外科', '骨科'),
	(203, '腰椎间盘突出', '1', '外科', '骨科'),
	(204, '骨质疏松', '1', '外科', '骨科'),
	(205, '普外', '1', '外科', '普外'),
	(206, '胆结石', '1', '外科', '普外'),
	(207, '疝气', '1', '外科', '普外'),
	(301, '备孕', '2', '妇产科', ''),
	(302, '孕期保健', '2', '妇产科', ''),
	(303, '月经不调', '1', '妇产科', ''),
	(304, '更年期', '2', '妇产科', ''),
	(401, '小儿感冒', '1', '儿科', ''),
	(402, '小儿腹泻', '1', '儿科', ''),
	(403, '生长发育', '2', '儿科', '');

-- AssetsDatabaseHelper copies the asset again, over the user's local data, whenever the file on
-- storage is shorter than 5193920 bytes. This row of as many zero bytes keeps the file longer than
-- that; SQLite (no auto_vacuum) never shrinks the file, and nothing reads this table.
CREATE TABLE padding (fill BLOB);
INSERT INTO padding (fill) VALUES (zeroblob(5193920));

COMMIT;
