package Zaldelio.Dynamic;

/**
 * The owner type AlertDialogHelperCancelListener names.
 */
class AlertDialogHelper {
}
