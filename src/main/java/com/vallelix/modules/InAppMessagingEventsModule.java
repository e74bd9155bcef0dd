/*
 * Forwards in-app messaging display events to JavaScript through the device event emitter, as
 * messageClicked, impressionDetected, errorDisplayed and messageDismissed. Each event carries a
 * small payload of campaign data and, for errors, a reason. One inner listener is attached to the
 * MessageDisplayManager singleton only while JavaScript has subscribers, tracked by a count that
 * addListener and removeListeners change. A static field keeps the last instance made by
 * createInstance, so other code can fetch it with getInstance and call
 * startListeningIfHasListeners.
 */
package com.vallelix.modules;

import model.CampaignMetadata;
import model.Message;
import model.MessageAction;

import androidx.annotation.NonNull;

import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.WritableMap;
import com.facebook.react.modules.core.DeviceEventManagerModule;

import inappmessaging.MessageClickListener;
import inappmessaging.MessageDismissListener;
import inappmessaging.MessageDisplayCallbacks;
import inappmessaging.MessageDisplayErrorListener;
import inappmessaging.MessageDisplayManager;
import inappmessaging.MessageImpressionListener;

public class InAppMessagingEventsModule extends ReactContextBaseJavaModule {

    /**
     * This field is replaced on each createInstance call and stays null until the first one; both
     * accessors synchronize on the class.
     */
    private static InAppMessagingEventsModule inAppMessagingEventsModule;

    private final InAppMessagingListener inAppMessagingListener = new InAppMessagingListener();

    /**
     * Counts JavaScript subscriptions. The first subscription attaches the listener, and reaching
     * zero detaches it.
     */
    private int listenerCount = 0;

    private class InAppMessagingListener implements MessageClickListener, MessageImpressionListener, MessageDisplayErrorListener, MessageDismissListener {

        @Override
        public void onMessageClicked(Message message, MessageAction action) {
            dispatchEvent(InAppMessagingEventsModule.this, "messageClicked", message, null);
        }

        @Override
        public void onImpressionDetected(Message message) {
            dispatchEvent(InAppMessagingEventsModule.this, "impressionDetected", message, null);
        }

        @Override
        public void onDisplayError(Message message, MessageDisplayCallbacks.ErrorReason errorsInApp) {
            dispatchEvent(InAppMessagingEventsModule.this, "errorDisplayed", message, errorsInApp);
        }

        @Override
        public void onMessageDismissed(Message message) {
            dispatchEvent(InAppMessagingEventsModule.this, "messageDismissed", message, null);
        }
    }

    public InAppMessagingEventsModule(ReactApplicationContext context) {
        super(context);
    }

    /**
     * Provides a static route from the inner listener into the module's private handler.
     */
    static void dispatchEvent(
            InAppMessagingEventsModule module, String eventName, Message message, MessageDisplayCallbacks.ErrorReason errorsInApp
    ) {
        module.handleEvent(eventName, message, errorsInApp);
    }

    public static synchronized InAppMessagingEventsModule createInstance(ReactApplicationContext reactContext) {
        inAppMessagingEventsModule = new InAppMessagingEventsModule(reactContext);

        return inAppMessagingEventsModule;
    }

    public static synchronized InAppMessagingEventsModule getInstance() {
        return inAppMessagingEventsModule;
    }

    /**
     * Builds the event payload, adding campaignId and campaignName only when the message has
     * campaign metadata. It then sets reason to image_failed for the three image errors, or to
     * unspecified for an unspecified render error. Other reasons, and the null passed by the
     * non-error events, add no reason key. Any exception is printed and that event is dropped.
     */
    private void handleEvent(String eventName, @NonNull Message message, MessageDisplayCallbacks.ErrorReason errorsInApp) {
        try {
            WritableMap data = Arguments.createMap();

            CampaignMetadata campaign = message.getCampaignMetadata();
            if(campaign != null) {
                data.putString("campaignId", campaign.getCampaignId());
                data.putString("campaignName", campaign.getCampaignName());
            }

            if(errorsInApp == MessageDisplayCallbacks.ErrorReason.IMAGE_DISPLAY_ERROR || errorsInApp == MessageDisplayCallbacks.ErrorReason.IMAGE_FETCH_ERROR || errorsInApp == MessageDisplayCallbacks.ErrorReason.IMAGE_UNSUPPORTED_FORMAT) {
                data.putString("reason", "image_failed");
            } else if(errorsInApp == MessageDisplayCallbacks.ErrorReason.UNSPECIFIED_RENDER_ERROR) {
                data.putString("reason", "unspecified");
            }

            this.getReactApplicationContext().getJSModule(DeviceEventManagerModule.RCTDeviceEventEmitter.class)
                    .emit(eventName, data);
        } catch(Exception e) {
            e.printStackTrace();
        }
    }

    @NonNull
    @Override
    public String getName() {
        return "InAppMessagingEvents";
    }

    @ReactMethod
    public void addListener(String eventName) {
        if(listenerCount == 0) {
            this.startListening();
        }

        listenerCount += 1;
    }

    @ReactMethod
    public void removeListeners(Integer count) {
        // Detaches only when the count lands exactly on zero after subtracting the given number.
        listenerCount -= count;

        if(listenerCount == 0) {
            MessageDisplayManager.getInstance().clearListeners();
        }
    }

    /**
     * Reattaches the listener when subscribers exist, for callers that need it registered again
     * without a new addListener call.
     */
    public void startListeningIfHasListeners() {
        if(listenerCount > 0) {
            this.startListening();
        }
    }

    private void startListening() {
        MessageDisplayManager instance = MessageDisplayManager.getInstance();
        // Clearing first means repeated calls do not register the same listener twice.
        instance.clearListeners();

        instance.addClickListener(inAppMessagingListener);
        instance.addImpressionListener(inAppMessagingListener);
        instance.addDisplayErrorListener(inAppMessagingListener);
        instance.addDismissListener(inAppMessagingListener);
    }
}
