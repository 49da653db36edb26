package unnamed;

/** Receives the album row the user tapped in the photo picker's album list. */
public interface AlbumClickListener {
    void onAlbumClick(Album album);
}
