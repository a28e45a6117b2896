package com.jalronex.girlsquotes.Model;

/**
 * One row of the quotes table. Quotes are equal by id, so a favourite loaded from the database
 * matches the same quote in its category's list.
 */
public class Quotes {
    private String id, category_id, quote, liked, utp;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getCategory_id() {
        return category_id;
    }

    public void setCategory_id(String category_id) {
        this.category_id = category_id;
    }

    public String getQuote() {
        return quote;
    }

    public void setQuote(String quote) {
        this.quote = quote;
    }

    public String getLiked() {
        return liked;
    }

    public void setLiked(String liked) {
        this.liked = liked;
    }

    public String getUtp() {
        return utp;
    }

    public void setUtp(String utp) {
        this.utp = utp;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof Quotes && id != null && id.equals(((Quotes) o).id);
    }

    @Override
    public int hashCode() {
        return id == null ? 0 : id.hashCode();
    }
}
