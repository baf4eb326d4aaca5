/*
 * Accepts a value only when the inherited validation passes and its length is at most maxLength.
 */
package unnamed;

public class MaxLengthValidator extends AbstractTextValidator implements Validator {
    public int maxLength;
    public MaxLengthValidator(int maxLength) {
        super();
        this.maxLength = maxLength;
    }

    @Override
    public boolean isValid() {
        return super.isValid() && this.getValue().length() <= maxLength;
    }
}
