package com.sysalin.xosotructiepv2.lottery.objects.base;

/** A notification sound of the device: its id, title and uri. */
public class Sound {
	private int id;
	private String title;
	private String uri;

	public Sound() {
	}

	public Sound(int id, String title, String uri) {
		this.id = id;
		this.title = title;
		this.uri = uri;
	}

	public void setId(int id) {
		this.id = id;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public void setUri(String uri) {
		this.uri = uri;
	}
}
