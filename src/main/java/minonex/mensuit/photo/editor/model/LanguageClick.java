package minonex.mensuit.photo.editor.model;

/**
 * Told the position of the language row the user tapped.
 */
public interface LanguageClick {
    void onLanClick(int position);
}
