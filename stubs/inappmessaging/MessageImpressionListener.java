// Stand-in (stubs/): the in-app messaging SDK under its renamed packages is served by no registry.
package inappmessaging;

import model.Message;

public interface MessageImpressionListener {
    void onImpressionDetected(Message message);
}
