/*
 * Sends file-service requests for listing, info, reading, writing, closing, deleting, creating
 * directories, free space and thumbnails, each to an endpoint under one base URL. Every method
 * follows the same path: fill a request builder, open an HttpRequest to the base URL plus its
 * endpoint suffix, write the built request to the output stream, parse the typed response from the
 * input stream, and close the connection in a finally block. Each request carries the caller's
 * whose value, and most also set version 0. The methods share no mutable state, so calls need no
 * particular order here.
 */
package com.ixvatra.security.sync.cloud.api;

import com.ixvatra.security.sync.SyncLog;
import com.ixvatra.security.sync.cloud.net.CloudException;
import com.ixvatra.security.sync.cloud.net.HttpRequest;
import com.ixvatra.security.sync.message.CloseFileRequest;
import com.ixvatra.security.sync.message.CloseFileRequestBuilder;
import com.ixvatra.security.sync.message.CloseFileResponse;
import com.ixvatra.security.sync.message.DeleteRequest;
import com.ixvatra.security.sync.message.DeleteRequestBuilder;
import com.ixvatra.security.sync.message.DeleteResponse;
import com.ixvatra.security.sync.message.GetSpaceRequest;
import com.ixvatra.security.sync.message.GetSpaceRequestBuilder;
import com.ixvatra.security.sync.message.GetSpaceResponse;
import com.ixvatra.security.sync.cloud.proto.messages.InfoRequest;
import com.ixvatra.security.sync.cloud.proto.messages.InfoRequestBuilder;
import com.ixvatra.security.sync.cloud.proto.messages.InfoResponse;
import com.ixvatra.security.sync.message.ListRequest;
import com.ixvatra.security.sync.message.ListRequestBuilder;
import com.ixvatra.security.sync.message.ListResponse;
import com.ixvatra.security.sync.message.MkdirRequest;
import com.ixvatra.security.sync.cloud.proto.messages.MkdirRequestBuilder;
import com.ixvatra.security.sync.cloud.proto.messages.MkdirResponse;
import com.ixvatra.security.sync.message.OpenReadRequest;
import com.ixvatra.security.sync.message.OpenReadRequestBuilder;
import com.ixvatra.security.sync.message.OpenReadResponse;
import com.ixvatra.security.sync.message.OpenThumbsRequest;
import com.ixvatra.security.sync.message.OpenThumbsRequestBuilder;
import com.ixvatra.security.sync.message.OpenThumbsResponse;
import com.ixvatra.security.sync.message.OpenWriteRequest;
import com.ixvatra.security.sync.message.OpenWriteRequestBuilder;
import com.ixvatra.security.sync.message.OpenWriteResponse;
import com.ixvatra.security.sync.cloud.proto.messages.Wsid;

import java.io.IOException;

public final class CloudFileApi {

	/**
	 * Suffixes appended to baseUrl to pick each call's endpoint; ROOT_PATH is not an endpoint but
	 * the request path used when a caller passes a null path.
	 */
	private static final String LIST_PATH = "/list";
	private static final String INFO_PATH = "/info";
	private static final String OPEN_READ_PATH = "/openread";
	private static final String OPEN_WRITE_PATH = "/openwrite";
	private static final String CLOSE_FILE_PATH = "/closefile";
	private static final String DELETE_PATH = "/delete";
	private static final String MKDIR_PATH = "/mkdir";
	private static final String OPEN_THUMBS_PATH = "/openthumbs";
	private static final String SPACE_PATH = "/getspace";
	private static final String ROOT_PATH = "/";

	/**
	 * Common prefix of every request URL; each method concatenates it with one suffix, so changing
	 * it moves all calls at once.
	 */
	private final static String baseUrl = "https://api.cloudsync.example/3";

	/**
	 * Sends version 0 and flags 0. For example, list(w, null) posts to the base URL followed by
	 * /list with path "/", and the server's ListResponse is returned as parsed.
	 */
	public final static ListResponse list(String whose, String path) throws CloudException, IOException {
		ListRequestBuilder request = ListRequest.newBuilder();
		request.setWhose(whose);
		request.setVersion(0);
		request.setFlags(0);

		long since = -1;

		// A null path falls back to the root, so callers can list the top level without building a
		// path themselves.
		if (path != null) {
			request.setPath(path);
		} else {
			request.setPath(ROOT_PATH);
		}

		if (since > 0) {
			request.setSince(since);
		}

		// Declared outside the try so the finally block can reach it; it stays null if the
		// HttpRequest constructor throws, which closeQuietly tolerates.
		HttpRequest http = null;
		try {
			http = new HttpRequest(baseUrl + LIST_PATH);
			// The whole request is written before the input stream is read, and the response is
			// parsed from that stream.
			request.build().writeTo(http.getOutputStream());
			return ListResponse.parseFrom(http.getInputStream());
		} finally {
			closeQuietly(http);
		}
	}

	/**
	 * Sends only whose, with no path or version, to the space endpoint.
	 */
	private final static GetSpaceResponse getSpace(String whose) throws CloudException, IOException {
		GetSpaceRequestBuilder request = GetSpaceRequest.newBuilder();
		request.setWhose(whose);

		HttpRequest http = null;
		try {
			http = new HttpRequest(baseUrl + SPACE_PATH);

			request.build().writeTo(http.getOutputStream());
			return GetSpaceResponse.parseFrom(http.getInputStream());
		} finally {
			closeQuietly(http);
		}
	}

	/**
	 * The sync header is set only when positive, so 0 or a negative value leaves the field unset;
	 * getInfo(w, "/a", 0) sends no sync header.
	 */
	private final static InfoResponse getInfo(String whose, String path, long syncHeader) throws CloudException, IOException {
		InfoRequestBuilder request = InfoRequest.newBuilder();
		request.setWhose(whose);

		request.setVersion(0);

		if (path != null) {
			request.setPath(path);
		} else {
			request.setPath(ROOT_PATH);
		}

		if (syncHeader > 0) {
			request.setSyncHeader(syncHeader);
		}

		HttpRequest http = null;
		try {
			http = new HttpRequest(baseUrl + INFO_PATH);
			request.build().writeTo(http.getOutputStream());
			return InfoResponse.parseFrom(http.getInputStream());
		} finally {
			closeQuietly(http);
		}
	}

	/**
	 * Instance method, unlike its neighbours, because it logs with this as the source before
	 * connecting; rev and range go into the request as given.
	 */
	public final OpenReadResponse openRead(String whose, String path, String rev, String range) throws CloudException, IOException {
		OpenReadRequestBuilder request = OpenReadRequest.newBuilder();
		request.setWhose(whose);
		request.setRev(rev);
		request.setRange(range);
		request.setVersion(0);

		if (path != null) {
			request.setPath(path);
		} else {
			request.setPath(ROOT_PATH);
		}

		HttpRequest http = null;
		try {
			// Logged before the connection is opened, so the message appears even if the
			// constructor then throws.
			SyncLog.log(this, ">>>>> request the host");
			http = new HttpRequest(baseUrl + OPEN_READ_PATH);
			request.build().writeTo(http.getOutputStream());
			return OpenReadResponse.parseFrom(http.getInputStream());
		} finally {
			closeQuietly(http);
		}
	}

	/**
	 * rid and remaining go into the request as given; a null path falls back to the root, as in
	 * list.
	 */
	public final static OpenWriteResponse openWrite(String whose, String path, String rid, long remaining) throws CloudException, IOException {
		OpenWriteRequestBuilder request = OpenWriteRequest.newBuilder();
		request.setWhose(whose);
		request.setRid(rid);
		request.setRemaining(remaining);

		request.setVersion(0);		
		if (path != null) {
			request.setPath(path);
		} else {
			request.setPath(ROOT_PATH);
		}

		HttpRequest http = null;
		try {
			http = new HttpRequest(baseUrl + OPEN_WRITE_PATH);
			request.build().writeTo(http.getOutputStream());
			return OpenWriteResponse.parseFrom(http.getInputStream());
		} finally {
			closeQuietly(http);
		}
	}

	/**
	 * Unlike the open calls, path is set without a root fallback, and flags is 1 where list and
	 * delete send 0. The wsid is whatever the caller supplies.
	 */
	public final static CloseFileResponse closeFile(Wsid wsid, String whose, String path) throws CloudException, IOException {
		CloseFileRequestBuilder request = CloseFileRequest.newBuilder();
		request.setWhose(whose);
		request.setPath(path);
		request.setWsid(wsid);
		request.setFlags(1);
		request.setVersion(0);

		HttpRequest http = null;
		try {
			http = new HttpRequest(baseUrl + CLOSE_FILE_PATH);
			request.build().writeTo(http.getOutputStream());
			return CloseFileResponse.parseFrom(http.getInputStream());
		} finally {
			closeQuietly(http);
		}
	}

	/**
	 * Path is set as given with no root fallback, and flags is 0.
	 */
	public final static DeleteResponse delete(String whose, String path) throws CloudException, IOException {
		DeleteRequestBuilder request = DeleteRequest.newBuilder();
		request.setPath(path);
		request.setWhose(whose);
		request.setVersion(0);
		request.setFlags(0);

		HttpRequest http = null;
		try {
			http = new HttpRequest(baseUrl + DELETE_PATH);
			request.build().writeTo(http.getOutputStream());
			return DeleteResponse.parseFrom(http.getInputStream());
		} finally {
			closeQuietly(http);
		}
	}

	/**
	 * Takes the same rid and remaining pair as openWrite, but path is set as given, with no root
	 * fallback.
	 */
	public final static MkdirResponse mkdir(String whose, String path, String rid, long remaining) throws CloudException, IOException {
		MkdirRequestBuilder request = MkdirRequest.newBuilder();
		request.setWhose(whose);
		request.setPath(path);
		request.setRid(rid);
		request.setRemaining(remaining);
		request.setVersion(0);

		HttpRequest http = null;
		try {
			http = new HttpRequest(baseUrl + MKDIR_PATH);
			request.build().writeTo(http.getOutputStream());
			return MkdirResponse.parseFrom(http.getInputStream());
		} finally {
			closeQuietly(http);
		}
	}

	/**
	 * Sends no version field; rids must be non-null, since rids.length is read directly.
	 */
	private final static OpenThumbsResponse openThumbs(String whose, String[] rids) throws CloudException, IOException {
		OpenThumbsRequestBuilder request = OpenThumbsRequest.newBuilder();
		request.setWhose(whose);
		request.setFlags(0);

		// Each rid goes to the index matching its array position, so the order of rids is kept in
		// the request.
		for (int i = 0; i < rids.length; ++i) {
			request.setRid(i, rids[i]);
		}

		HttpRequest http = null;
		try {
			http = new HttpRequest(baseUrl + OPEN_THUMBS_PATH);
			request.build().writeTo(http.getOutputStream());
			return OpenThumbsResponse.parseFrom(http.getInputStream());
		} finally {
			closeQuietly(http);
		}
	}

	/**
	 * Skips close when http is null, which happens when the HttpRequest constructor threw before
	 * assignment.
	 */
	private final static HttpRequest closeQuietly(HttpRequest http) {
		if (http != null) {
			http.close();
		}
		return null;
	}
}
