// Stand-in for the Hyphenate IM SDK's text message body.
package com.hyphenate.chat;

public class EMTextMessageBody {
    private final String message;

    EMTextMessageBody(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}
