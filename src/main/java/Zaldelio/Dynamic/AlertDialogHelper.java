package Zaldelio.Dynamic;

/**
 * The owner type DialogCancelListener2 names.
 */
class AlertDialogHelper {
}
