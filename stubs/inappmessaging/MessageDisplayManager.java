// Stand-in (stubs/): the in-app messaging SDK under its renamed packages is served by no registry.
// Keeps the app's listeners and hands each event that the message display reports to them.
package inappmessaging;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import model.Message;
import model.MessageAction;

public class MessageDisplayManager {
    private static final MessageDisplayManager INSTANCE = new MessageDisplayManager();

    private final List<MessageClickListener> clickListeners = new CopyOnWriteArrayList<>();
    private final List<MessageImpressionListener> impressionListeners = new CopyOnWriteArrayList<>();
    private final List<MessageDisplayErrorListener> displayErrorListeners = new CopyOnWriteArrayList<>();
    private final List<MessageDismissListener> dismissListeners = new CopyOnWriteArrayList<>();

    public static MessageDisplayManager getInstance() {
        return INSTANCE;
    }

    public void addClickListener(MessageClickListener listener) {
        clickListeners.add(listener);
    }

    public void addImpressionListener(MessageImpressionListener listener) {
        impressionListeners.add(listener);
    }

    public void addDisplayErrorListener(MessageDisplayErrorListener listener) {
        displayErrorListeners.add(listener);
    }

    public void addDismissListener(MessageDismissListener listener) {
        dismissListeners.add(listener);
    }

    public void clearListeners() {
        clickListeners.clear();
        impressionListeners.clear();
        displayErrorListeners.clear();
        dismissListeners.clear();
    }

    public void messageClicked(Message message, MessageAction action) {
        for (MessageClickListener listener : clickListeners) listener.onMessageClicked(message, action);
    }

    public void impressionDetected(Message message) {
        for (MessageImpressionListener listener : impressionListeners) listener.onImpressionDetected(message);
    }

    public void displayErrorEncountered(Message message, MessageDisplayCallbacks.ErrorReason reason) {
        for (MessageDisplayErrorListener listener : displayErrorListeners) listener.onDisplayError(message, reason);
    }

    public void messageDismissed(Message message) {
        for (MessageDismissListener listener : dismissListeners) listener.onMessageDismissed(message);
    }
}
