// Stand-in (stubs/): the in-app messaging SDK under its renamed packages is served by no registry.
package inappmessaging;

import model.Message;
import model.MessageAction;

public interface MessageClickListener {
    void onMessageClicked(Message message, MessageAction action);
}
