package eco.com;

/**
 * App-wide constants.
 */
public class Constant {
    /**
     * Addresses the feedback mail from the rate dialog is sent to.
     */
    public static final String[] MAIL_LIST = {"feedback@mail.example"};
}
