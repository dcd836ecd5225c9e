/*
 * Holds one app entry's id, name, package, URI, description and priority behind plain accessors.
 * Entries are ordered by ascending priority, so sorting a collection puts lower priority values
 * first.
 */
package com.bramerel.effect.collection.models;

public class JalvoVoAppModel implements Comparable<JalvoVoAppModel> {
    private int comicId;
    private String comicName;
    private String comicPackageName;
    private String comicUri;
    private String comicDescription;
    /**
     * The only sort key used by compareTo; the other fields do not affect order.
     */
    private int priority;

    public void setComicId(int comicId) {
        this.comicId = comicId;
    }

    public int getPriority() {
        return priority;
    }

    public void setPriority(int priority) {
        this.priority = priority;
    }

    public void setComicName(String comicName) {
        this.comicName = comicName;
    }

    public void setComicPackageName(String comicPackageName) {
        this.comicPackageName = comicPackageName;
    }

    public void setComicUri(String comicUri) {
        this.comicUri = comicUri;
    }

    public void setComicDescription(String comicDescription) {
        this.comicDescription = comicDescription;
    }

    public int getComicId() {
        return comicId;
    }

    public String getComicName() {
        return comicName;
    }

    public String getComicPackageName() {
        return comicPackageName;
    }

    public String getComicUri() {
        return comicUri;
    }

    public String getComicDescription() {
        return comicDescription;
    }

    @Override
    public int compareTo(JalvoVoAppModel another) {
        if (this.priority > another.getPriority()) {
            return 1;
        } else if (this.priority < another.getPriority()) {
            return -1;
        } else {
            return 0;
        }
    }
}
