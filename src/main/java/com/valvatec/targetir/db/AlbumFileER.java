package com.valvatec.targetir.db;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Generated;
import org.greenrobot.greendao.annotation.Id;

/**
 * Links one GuideFile to one Album by their ids. No foreign keys: deleting either side leaves
 * this row behind.
 */
@Entity
public class AlbumFileER {

    @Id(autoincrement = true)
    private Long id;
    private Long albumId;
    private Long fileId;

    @Generated(hash = 1723473802)
    public AlbumFileER(Long id, Long albumId, Long fileId) {
        this.id = id;
        this.albumId = albumId;
        this.fileId = fileId;
    }

    @Generated(hash = 1180246542)
    public AlbumFileER() {
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Long getAlbumId() {
        return this.albumId;
    }

    public void setAlbumId(Long albumId) {
        this.albumId = albumId;
    }

    public Long getFileId() {
        return this.fileId;
    }

    public void setFileId(Long fileId) {
        this.fileId = fileId;
    }

}
