package Zaldelio.Dynamic.model;

/**
 * Shared password rule: a length range and, when switched on, at least one capital letter, one
 * number and one special character. configure sets the rule for every later validate call.
 */
public class PasswordValidator {

	/**
	 * This state is static, so configure changes the rule for every caller. Until configure runs,
	 * no character class is required and any non-null password passes.
	 */
	private static boolean requireCapital = false;
	private static boolean requireNumber = false;
	private static boolean requireSpecial = false;
	private static int minLength = 0;
	private static int maxLength = Integer.MAX_VALUE;

	public static void configure(boolean capital, boolean number, boolean special, int minLen, int maxLen) {
		requireCapital = capital;
		requireNumber = number;
		requireSpecial = special;
		minLength = minLen;
		maxLength = maxLen;
	}

	public static boolean validate(String password) {
		if (password == null || password.length() < minLength || password.length() > maxLength) {
			return false;
		}
		boolean hasCapital = false, hasNumber = false, hasSpecial = false;
		for (int i = 0; i < password.length(); i++) {
			char ch = password.charAt(i);
			// Each character counts toward at most one class. Lowercase letters and whitespace
			// count toward none, so "Ab1 " has no special character.
			if (Character.isUpperCase(ch)) {
				hasCapital = true;
			} else if (Character.isDigit(ch)) {
				hasNumber = true;
			} else if (!Character.isLetter(ch) && !Character.isWhitespace(ch)) {
				hasSpecial = true;
			}
		}
		return (!requireCapital || hasCapital) && (!requireNumber || hasNumber) && (!requireSpecial || hasSpecial);
	}
}
