package action;

/** The click action of an explore item; the modules of this version keep it but run none. */
public class ClickEvent {
}
