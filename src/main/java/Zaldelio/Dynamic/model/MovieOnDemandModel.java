/*
 * Holds one movie's metadata: an id, a title, text fields and several URLs. Every string starts
 * empty and the id starts at 0. trailerUrl, imageUrl and previewUrl are public, so callers may
 * read or write them directly as well as through the accessors.
 */
package Zaldelio.Dynamic.model;

public class MovieOnDemandModel {
	/**
	 * movieId, title and the other fields without a modifier are package-private, so code in the
	 * same package can change them without going through the setters.
	 */
	int movieId = 0;
	String title = "";
	String thumbnailUrl = "";
	String description = "";
	/**
	 * duration and rating are stored as strings, so no numeric parsing or range check happens
	 * here; any text a setter receives is kept as is.
	 */
	String duration = "";
	String genre = "";
	String language = "";
	String rating = "";
	public String trailerUrl = "";

	public String imageUrl = "";
	public String previewUrl = "";

	public String getPreviewUrl() {
		return previewUrl;
	}

	public void setMovieId(int movieId) {
		this.movieId = movieId;
	}

	public void setPreviewUrl(String previewUrl) {
		this.previewUrl = previewUrl;
	}

	public String getRating() {
		return rating;
	}

	public void setRating(String rating) {
		this.rating = rating;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public String getImageUrl() {
		return imageUrl;
	}

	public void setTrailerUrl(String trailerUrl) {
		this.trailerUrl = trailerUrl;
	}

	public String getTitle() {
		return title;
	}

	public void setImageUrl(String imageUrl) {
		this.imageUrl = imageUrl;
	}

	public String getLanguage() {
		return language;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getGenre() {
		return genre;
	}

	public void setLanguage(String language) {
		this.language = language;
	}

	public String getDuration() {
		return duration;
	}

	public void setGenre(String genre) {
		this.genre = genre;
	}

	public String getThumbnailUrl() {
		return thumbnailUrl;
	}

	public void setDuration(String duration) {
		this.duration = duration;
	}

	public void setThumbnailUrl(String thumbnailUrl) {
		this.thumbnailUrl = thumbnailUrl;
	}
}
