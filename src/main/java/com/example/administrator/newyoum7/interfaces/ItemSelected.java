package com.example.administrator.newyoum7.interfaces;

/**
 * Callbacks from news lists back to the host; each passes only ids or a link, never the model
 * object.
 */
public interface ItemSelected {
    void selectArticle(int articleId);
    void selectSection(int sectionId);
    void selectTag(int tagId, String tagName);
    /**
     * Both ids go through: the article to open and its editor, whose articles the writer screen
     * lists.
     */
    void selectEditor(int articleId, int editorId);
    void openInWebView(String link);
}
