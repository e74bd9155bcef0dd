// Stand-in (stubs/): the in-app messaging SDK under its renamed packages is served by no registry.
package model;

/** The action behind a clicked message. */
public class MessageAction {
}
