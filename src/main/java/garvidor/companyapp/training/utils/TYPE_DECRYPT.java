package garvidor.companyapp.training.utils;

/**
 * The kinds of downloaded file that can be decrypted, by their file type code.
 */
public enum TYPE_DECRYPT {
    IMAGE(0),
    VIDEO(1),
    VOICE(2),
    PDF(3);

    private final int value;

    TYPE_DECRYPT(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
