// Stand-in (stubs/): the in-app messaging SDK under its renamed packages is served by no registry.
package inappmessaging;

public interface MessageDisplayCallbacks {
    enum ErrorReason {
        IMAGE_FETCH_ERROR,
        IMAGE_DISPLAY_ERROR,
        IMAGE_UNSUPPORTED_FORMAT,
        UNSPECIFIED_RENDER_ERROR
    }
}
