package com.mivebex.aradanatv;

import android.content.Context;
import android.content.Intent;

public final class CommonUtilities {

	// give your server registration url here
    static final String SERVER_URL = "http://backend.example/dashboard/index.php/api/andenduser";

	// Google project id
	static final String SENDER_ID = "YOUR_SENDER_ID"; 

    /**
     * Tag used on log messages.
     */
    static final String TAG = "Push";

    /**
     * The action string starts with a space, so a receiver must register for exactly this value,
     * leading space included, or it will not match.
     */
    static final String DISPLAY_MESSAGE_ACTION =
            " com.mivebex.aradanatv.DISPLAY_MESSAGE";

    static final String EXTRA_MESSAGE = "message";

    
    /**
     * Notifies UI to display a message.
     * <p>
     * This method is defined in the common helper because it's used both by
     * the UI and the background service.
     *
     * @param context application's context.
     * @param message message to be displayed.
     */
    static void displayMessage(Context context, String message) {
        // Broadcasts the message to any registered receiver; the text goes under EXTRA_MESSAGE,
        // which the receiver must read back with the same key.
        Intent intent = new Intent(DISPLAY_MESSAGE_ACTION);
        intent.putExtra(EXTRA_MESSAGE, message);
        context.sendBroadcast(intent);
    }
    
   
}
