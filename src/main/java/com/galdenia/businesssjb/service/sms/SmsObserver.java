package com.galdenia.businesssjb.service.sms;

import android.content.ContentResolver;
import android.content.Context;
import android.database.ContentObserver;
import android.database.Cursor;
import android.net.Uri;

import com.galdenia.nutriunionlibrary.utils.LogUtil;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Watches content://sms (registered by the screen). When the newest inbox message is a
 * verification message that arrived after the screen opened, its code (4 to 6 digits) is sent to
 * the SmsHandler, which fills it in. Each message is handled once. Without READ_SMS nothing
 * happens.
 */
public class SmsObserver extends ContentObserver {

    private static final String TAG = "SmsObserver";
    private static final Uri SMS_INBOX = Uri.parse("content://sms/inbox");
    /**
     * Messages up to this long before the screen opened still count (clock differences).
     */
    private static final long TIME_SLACK = 60 * 1000L;
    private static final Pattern KEYWORD_PATTERN =
            Pattern.compile("验证码|校验码|动态码|确认码|激活码|code", Pattern.CASE_INSENSITIVE);
    private static final Pattern CODE_PATTERN = Pattern.compile("(?<![0-9])([0-9]{4,6})(?![0-9])");

    private final ContentResolver resolver;
    private final SmsHandler handler;
    private final long startTime;
    private long lastHandledId = -1;

    public SmsObserver(ContentResolver resolver, SmsHandler handler, Context context) {
        super(handler);
        this.resolver = resolver != null ? resolver : context.getContentResolver();
        this.handler = handler;
        this.startTime = System.currentTimeMillis();
    }

    @Override
    public void onChange(boolean selfChange) {
        onChange(selfChange, null);
    }

    @Override
    public void onChange(boolean selfChange, Uri uri) {
        Cursor cursor = null;
        try {
            cursor = resolver.query(SMS_INBOX, new String[]{"_id", "body", "date"}, null, null, "date desc");
            if (cursor == null || !cursor.moveToFirst()) {
                return;
            }
            long id = cursor.getLong(cursor.getColumnIndex("_id"));
            String body = cursor.getString(cursor.getColumnIndex("body"));
            long date = cursor.getLong(cursor.getColumnIndex("date"));
            if (id == lastHandledId) {
                return;
            }
            // A date of 0 means the sender left it out; such messages are accepted.
            if (date > 0 && date < startTime - TIME_SLACK) {
                return;
            }
            String code = getCode(body);
            if (code == null) {
                return;
            }
            lastHandledId = id;
            handler.obtainMessage(SmsHandler.MSG_RECEIVED_CODE, code).sendToTarget();
        } catch (SecurityException e) {
            LogUtil.e(TAG, "no permission to read SMS");
        } catch (RuntimeException e) {
            LogUtil.e(TAG, "reading SMS failed: " + e);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }

    /**
     * The first 4- to 6-digit number after the verification keyword (or anywhere in the message
     * if none follows it); null for messages without such a keyword.
     */
    static String getCode(String body) {
        if (body == null) {
            return null;
        }
        Matcher keyword = KEYWORD_PATTERN.matcher(body);
        if (!keyword.find()) {
            return null;
        }
        Matcher code = CODE_PATTERN.matcher(body);
        if (code.find(keyword.end())) {
            return code.group(1);
        }
        if (code.find(0)) {
            return code.group(1);
        }
        return null;
    }
}
