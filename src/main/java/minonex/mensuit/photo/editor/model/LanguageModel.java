package minonex.mensuit.photo.editor.model;

/**
 * One row of the language list: the shown name, the locale code stored as "check_language" and
 * the flag drawable.
 */
public class LanguageModel {
    private final String name;
    private final String language_code;
    private final int flag;

    public LanguageModel(String name, String language_code, int flag) {
        this.name = name;
        this.language_code = language_code;
        this.flag = flag;
    }

    public String getName() {
        return name;
    }

    public String getLanguage_code() {
        return language_code;
    }

    public int getFlag() {
        return flag;
    }
}
