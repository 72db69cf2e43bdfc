package com.valvatec.targetir.db;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Generated;
import org.greenrobot.greendao.annotation.Id;

/**
 * One user album. Files are linked to it through AlbumFileER rows, not stored here.
 */
@Entity
public class Album {

    @Id(autoincrement = true)
    private Long id;
    private String name;

    @Generated(hash = 1389047436)
    public Album(Long id, String name) {
        this.id = id;
        this.name = name;
    }

    @Generated(hash = 1609191978)
    public Album() {
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getName() {
        return this.name;
    }

    public void setName(String name) {
        this.name = name;
    }

}
