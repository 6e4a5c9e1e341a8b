/*
 * Represents one coupon or message and maps it to and from the local SQLite table "coupons".
 * createTable must run on the database before rows are written there. prepareContentValues turns
 * an instance into a row for an insert or update, and fromCursor rebuilds an instance from the row
 * a cursor points at. Both methods use the same column-name constants, which keeps them in step
 * with the schema. Integer flag fields become booleans through helpers that treat exactly 1 as
 * true, and the whole object can be written with Java serialization.
 */
package com.jaltatec.appyrestaurants.model;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.io.Serializable;

public class PojoCouponsData implements Serializable {
    /**
     * Changing this value makes instances serialized under the old value fail to deserialize with
     * an InvalidClassException.
     */
    private static final long serialVersionUID = -227159166236035806L;
    /**
     * Holds the backend identifier, which is stored in the backend_id column and not in the
     * table's own autoincrement id column.
     */
    private String id;
    /**
     * user_id, created, modified and owner_id are not written by prepareContentValues or read by
     * fromCursor, so they do not survive a round trip through the table.
     */
    private String user_id;
    private String name;
    private String short_desc;
    private String long_desc;
    private String expiry;
    private String thumb;
    private String banner;
    /**
     * These two fields are typed Object and are not persisted to the table. Java serialization of
     * the whole instance fails with NotSerializableException if either one holds a value that is
     * not Serializable.
     */
    private Object thumb_temp;
    private Object banner_temp;
    private String created;
    private String modified;
    private Integer owner_id;
    /**
     * Being public, this flag can also be assigned directly, bypassing setRedeemed.
     */
    public Integer redeemed;
    /**
     * The boxed flags isMessage, isread and expired are unboxed by their boolean helpers, so they
     * must be non-null before those helpers run. fromCursor always assigns them through getInt.
     */
    private Integer isMessage;
    private Integer isread;
    private Integer expired;
    private String sent_at;
    private String body;
    private String image;
    /**
     * As a primitive int this defaults to 0, so isMessageRead returns false until a value is set
     * or loaded.
     */
    private int messageRead;
    private String in_app_survey_link;
    private String call_to_action;
    private String takensurvey;
    private String design_style;
    private String full;
    private String font_color;
    private String more_info_link;
    private String unique_id;
    private String custom_redeem_message;

    /**
     * Database
     */
    public static final String TABLE = "coupons";
    /**
     * These names are shared by CREATE_TABLE, fromCursor and prepareContentValues. Renaming one
     * changes all three, but a table that already exists keeps its old columns.
     */
    public static final String COLUMN_FONT_COLOR = "font_color";
    private static final String COLUMN_NAME = "name";
    public static final String COLUMN_BACKEND_ID = "backend_id";
    private static final String COLUMN_SHORT_DESCRIPTION = "description_short";
    private static final String COLUMN_LONG_DESCRIPTION = "description_long";
    private static final String COLUMN_CALL_TO_ACTION = "call_to_action";
    private static final String COLUMN_EXPIRE_AT = "expires_at";
    private static final String COLUMN_THUMBNAIL = "thumbnail_url";
    private static final String COLUMN_BANNER = "banner_url";

    public static final String COLUMN_IS_MESSAGE = "is_message";
    private static final String COLUMN_MESSAGE_BODY = "message_body";
    public static final String COLUMN_MESSAGE_SENT_AT = "message_sent_at";
    private static final String COLUMN_MESSAGE_IMAGE = "message_image";

    public static final String COLUMN_APP_SURVEY_LINK = "in_app_survey_link";
    public static final String COLUMN_TAKEN_SURVEY = "takensurvey";

    public static final String COLUMN_MESSAGE_READ = "message_read";
    private static final String COLUMN_IS_EXPIRED = "is_expired";
    public static final String COLUMN_IS_REDEEMED = "is_redeemed";
    public static final String COLUMN_IS_READ = "is_read";

    private static final String COLUMN_DESIGN_STYLE = "design_style";
    private static final String COLUMN_FULL = "full";

    private static final String COLUMN_MORE_INFO_LINK = "more_info_link";
    public static final String COLUMN_UNIQUE_ID = "unique_id";
    public static final String COLUMN_CUSTOM_REDEEM_MESSAGE = "custom_redeem_message";

    /**
     * IF NOT EXISTS makes repeated creation harmless, but it also means new columns are not added
     * to a table that already exists. The five not-null columns reject an insert whose matching
     * field is null. The id column is filled by SQLite on insert.
     */
    private static final String CREATE_TABLE =
            "CREATE TABLE IF NOT EXISTS " + TABLE
                    + "(" +
                    "id" + " integer primary key autoincrement, " +
                    COLUMN_BACKEND_ID + " text not null, " +
                    COLUMN_NAME + " text not null, " +
                    COLUMN_SHORT_DESCRIPTION + " text not null, " +
                    COLUMN_LONG_DESCRIPTION + " text not null, " +
                    COLUMN_CALL_TO_ACTION + " text not null, " +
                    COLUMN_MESSAGE_BODY + " text, " +
                    COLUMN_MESSAGE_SENT_AT + " text, " +
                    COLUMN_APP_SURVEY_LINK + " text, " +
                    COLUMN_TAKEN_SURVEY + " text, " +
                    COLUMN_EXPIRE_AT + " text, " +
                    COLUMN_THUMBNAIL + " text, " +
                    COLUMN_BANNER + " text, " +
                    COLUMN_IS_REDEEMED + " integer, " +
                    COLUMN_MESSAGE_IMAGE + " text, " +
                    COLUMN_IS_READ + " integer, " +
                    COLUMN_IS_MESSAGE + " integer, " +
                    COLUMN_IS_EXPIRED + " integer, " +
                    COLUMN_MESSAGE_READ + " integer, " +
                    COLUMN_DESIGN_STYLE + " text, " +
                    COLUMN_FULL + " text, " +
                    COLUMN_MORE_INFO_LINK + " text, " +
                    COLUMN_CUSTOM_REDEEM_MESSAGE + " text, " +
                    COLUMN_UNIQUE_ID + " text, " +
                    COLUMN_FONT_COLOR + " text)";

    public String getCustom_redeem_message() {
        return custom_redeem_message;
    }

    public void setCustom_redeem_message(String custom_redeem_message) {
        this.custom_redeem_message = custom_redeem_message;
    }

    public String getUnique_id() {
        return unique_id;
    }

    public void setUnique_id(String unique_id) {
        this.unique_id = unique_id;
    }

    public Integer getIsread() {
        return isread;
    }

    public void setIsread(Integer isread) {
        this.isread = isread;
    }

    /**
     * Only exactly 1 counts as read; for example 0 or 2 both give false, and a null isread throws
     * when it is unboxed.
     */
    public boolean isRead() {
        return isread == 1;
    }

    public String getTakensurvey() {
        return takensurvey;
    }

    public void setTakensurvey(String takensurvey) {
        this.takensurvey = takensurvey;
    }

    public String getIn_app_survey_link() {
        return in_app_survey_link;
    }

    public void setIn_app_survey_link(String in_app_survey_link) {
        this.in_app_survey_link = in_app_survey_link;
    }

    public String getCall_to_action() {
        return call_to_action;
    }

    public void setCall_to_action(String call_to_action) {
        this.call_to_action = call_to_action;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getShort_desc() {
        return short_desc;
    }

    public void setShort_desc(String short_desc) {
        this.short_desc = short_desc;
    }

    public String getLong_desc() {
        return long_desc;
    }

    public void setLong_desc(String long_desc) {
        this.long_desc = long_desc;
    }

    public String getExpiry() {
        return expiry;
    }

    public void setExpiry(String expiry) {
        this.expiry = expiry;
    }

    public String getThumb() {
        return thumb;
    }

    public void setThumb(String thumb) {
        this.thumb = thumb;
    }

    public String getBanner() {
        return banner;
    }

    public void setBanner(String banner) {
        this.banner = banner;
    }

    public Object getThumb_temp() {
        return thumb_temp;
    }

    public void setThumb_temp(Object thumb_temp) {
        this.thumb_temp = thumb_temp;
    }

    public String getMore_info_link() {
        return more_info_link;
    }

    public void setMore_info_link(String more_info_link) {
        this.more_info_link = more_info_link;
    }

    public String getDesign_style() {
        return design_style;
    }

    public void setDesign_style(String design_style) {
        this.design_style = design_style;
    }

    public String getFull() {
        return full;
    }

    public void setFull(String full) {
        this.full = full;
    }

    public String getFont_color() {
        return font_color;
    }

    public void setFont_color(String font_color) {
        this.font_color = font_color;
    }

    public Object getBanner_temp() {
        return banner_temp;
    }

    public void setBanner_temp(Object banner_temp) {
        this.banner_temp = banner_temp;
    }

    public String getCreated() {
        return created;
    }

    public void setCreated(String created) {
        this.created = created;
    }

    public String getModified() {
        return modified;
    }

    public void setModified(String modified) {
        this.modified = modified;
    }

    public Integer getOwner_id() {
        return owner_id;
    }

    public void setOwner_id(Integer owner_id) {
        this.owner_id = owner_id;
    }

    public Integer getIsMessage() {
        return isMessage;
    }

    public void setIsMessage(Integer isMessage) {
        this.isMessage = isMessage;
    }

    public String getSent_at() {
        return sent_at;
    }

    public void setSent_at(String sent_at) {
        this.sent_at = sent_at;
    }

    public String getBody() {
        return body;
    }

    public void setBody(String body) {
        this.body = body;
    }

    public Integer getRedeemed() {
        return redeemed;
    }

    public void setRedeemed(Integer redeemed) {
        this.redeemed = redeemed;
    }

    public Integer getExpired() {
        return expired;
    }

    public void setExpired(Integer expired) {
        this.expired = expired;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    /**
     * Same rule as isRead: true only when isMessage equals 1, and it must not be null.
     */
    public boolean isMessage() {
        return isMessage == 1;
    }

    public boolean isExpired() {
        return expired == 1;
    }

    /**
     * This is a substring test, so "1" and "10" both count as taken while "0" does not. A null
     * takensurvey throws a NullPointerException.
     */
    public boolean isSurveyTaken() {
        return takensurvey.contains("1");
    }

    /**
     * Reads the public redeemed field, so it reflects direct assignments as well as setter calls.
     */
    public boolean isRedeemed() {
        return redeemed == 1;
    }

    public boolean isMessageRead() {
        return messageRead == 1;
    }

    public void setMessageRead(int messageRead) {
        this.messageRead = messageRead;
    }

    /**
     * Reads the row the cursor currently points at, so the cursor must already be moved onto a
     * valid row. getColumnIndex returns -1 for a column absent from the query's projection, so the
     * query must include every column read here. The table's own id column is not read, and fields
     * outside the schema stay null.
     */
    public static PojoCouponsData fromCursor(Cursor cursor) {
        PojoCouponsData data = new PojoCouponsData();
        // The id field takes the backend identifier from backend_id, mirroring how
        // prepareContentValues writes it.
        data.id = cursor.getString(cursor.getColumnIndex(COLUMN_BACKEND_ID));
        data.name = cursor.getString(cursor.getColumnIndex(COLUMN_NAME));
        data.short_desc = cursor.getString(cursor.getColumnIndex(COLUMN_SHORT_DESCRIPTION));
        data.long_desc = cursor.getString(cursor.getColumnIndex(COLUMN_LONG_DESCRIPTION));
        data.expiry = cursor.getString(cursor.getColumnIndex(COLUMN_EXPIRE_AT));
        data.call_to_action = cursor.getString(cursor.getColumnIndex(COLUMN_CALL_TO_ACTION));
        data.body = cursor.getString(cursor.getColumnIndex(COLUMN_MESSAGE_BODY));
        data.sent_at = cursor.getString(cursor.getColumnIndex(COLUMN_MESSAGE_SENT_AT));
        // getInt fills the boxed flags with a concrete number, so the boolean helpers can unbox
        // them after loading.
        data.expired = cursor.getInt(cursor.getColumnIndex(COLUMN_IS_EXPIRED));
        data.isMessage = cursor.getInt(cursor.getColumnIndex(COLUMN_IS_MESSAGE));
        data.redeemed = cursor.getInt(cursor.getColumnIndex(COLUMN_IS_REDEEMED));
        data.isread = cursor.getInt(cursor.getColumnIndex(COLUMN_IS_READ));
        data.thumb = cursor.getString(cursor.getColumnIndex(COLUMN_THUMBNAIL));
        data.banner = cursor.getString(cursor.getColumnIndex(COLUMN_BANNER));
        data.image = cursor.getString(cursor.getColumnIndex(COLUMN_MESSAGE_IMAGE));
        data.messageRead = cursor.getInt(cursor.getColumnIndex(COLUMN_MESSAGE_READ));
        data.in_app_survey_link = cursor.getString(cursor.getColumnIndex(COLUMN_APP_SURVEY_LINK));
        // takensurvey is stored as text, which is why isSurveyTaken tests for a substring instead
        // of comparing a number.
        data.takensurvey = cursor.getString(cursor.getColumnIndex(COLUMN_TAKEN_SURVEY));
        data.design_style = cursor.getString(cursor.getColumnIndex(COLUMN_DESIGN_STYLE));
        data.full = cursor.getString(cursor.getColumnIndex(COLUMN_FULL));
        data.font_color = cursor.getString(cursor.getColumnIndex(COLUMN_FONT_COLOR));
        data.more_info_link = cursor.getString(cursor.getColumnIndex(COLUMN_MORE_INFO_LINK));
        data.unique_id = cursor.getString(cursor.getColumnIndex(COLUMN_UNIQUE_ID));
        data.custom_redeem_message = cursor.getString(cursor.getColumnIndex(COLUMN_CUSTOM_REDEEM_MESSAGE));
        return data;
    }

    /**
     * Running it more than once is harmless because of IF NOT EXISTS. The database passed in must
     * allow writes for execSQL to create the table.
     */
    public static void createTable(SQLiteDatabase database) {
        database.execSQL(CREATE_TABLE);
    }

    /**
     * Builds one ContentValues entry per persisted column, leaving out the table's id so SQLite
     * assigns it on insert. Null fields are stored as SQL NULL, which fails on the five not-null
     * columns, so name, both descriptions, call_to_action and id must be set before inserting.
     */
    public ContentValues prepareContentValues() {
        ContentValues values = new ContentValues();
        // The object's id goes into backend_id, which fromCursor reads back into the same field.
        values.put(COLUMN_BACKEND_ID, id);
        values.put(COLUMN_NAME, name);
        values.put(COLUMN_SHORT_DESCRIPTION, short_desc);
        values.put(COLUMN_LONG_DESCRIPTION, long_desc);
        values.put(COLUMN_EXPIRE_AT, expiry);
        values.put(COLUMN_CALL_TO_ACTION, call_to_action);
        values.put(COLUMN_IS_MESSAGE, isMessage);
        values.put(COLUMN_MESSAGE_BODY, body);
        values.put(COLUMN_MESSAGE_SENT_AT, sent_at);
        values.put(COLUMN_MESSAGE_IMAGE, image);
        values.put(COLUMN_APP_SURVEY_LINK, in_app_survey_link);
        values.put(COLUMN_TAKEN_SURVEY, takensurvey);
        values.put(COLUMN_IS_REDEEMED, redeemed);
        values.put(COLUMN_IS_EXPIRED, expired);
        values.put(COLUMN_THUMBNAIL, thumb);
        values.put(COLUMN_BANNER, banner);
        values.put(COLUMN_IS_READ, isread);
        // messageRead is a primitive int, so this column always gets a number, 0 when it was never
        // set.
        values.put(COLUMN_MESSAGE_READ, messageRead);
        values.put(COLUMN_DESIGN_STYLE, design_style);
        values.put(COLUMN_FULL, full);
        values.put(COLUMN_FONT_COLOR, font_color);
        values.put(COLUMN_MORE_INFO_LINK, more_info_link);
        values.put(COLUMN_UNIQUE_ID, unique_id);
        values.put(COLUMN_CUSTOM_REDEEM_MESSAGE, custom_redeem_message);
        return values;
    }

}
