#!/usr/bin/env python3
"""Stand-in for the app's three servers: music, wallpapers and the video list.

One small HTTP server that answers each section's API paths from its own data files in data/,
computing every answer from the query, and serves the media files in media/.
Start: python3 stubs/server/server.py [port]   (default 18089, the port the app's settings name)
"""
import os
import sys
from http.server import BaseHTTPRequestHandler, ThreadingHTTPServer
from urllib.parse import parse_qs, unquote, urlsplit

sys.path.insert(0, os.path.dirname(os.path.abspath(__file__)))
import music  # noqa: E402
import videos  # noqa: E402
import wallpaper  # noqa: E402

MEDIA = os.path.join(os.path.dirname(os.path.abspath(__file__)), "media")
SECTIONS = {"music": music.handle, "wallpaper": wallpaper.handle, "videos": videos.handle}
TYPES = {".jpg": "image/jpeg", ".png": "image/png", ".gif": "image/gif", ".mp3": "audio/mpeg", ".mp4": "video/mp4",
         ".json": "application/json"}


class Handler(BaseHTTPRequestHandler):
    def do_GET(self):
        url = urlsplit(self.path)
        parts = unquote(url.path).strip("/").split("/", 1)
        section, rest = parts[0], parts[1] if len(parts) > 1 else ""
        query = {k: v[0] for k, v in parse_qs(url.query, keep_blank_values=True).items()}
        answer = None
        if rest.startswith("media/"):
            answer = self.media(section, rest[len("media/"):])
        elif section in SECTIONS:
            answer = SECTIONS[section](rest, query)
        if answer is None:
            self.send_error(404)
            return
        content_type, body = answer
        self.send_response(200)
        self.send_header("Content-Type", content_type)
        self.send_header("Content-Length", str(len(body)))
        self.end_headers()
        self.wfile.write(body)

    @staticmethod
    def media(section, name):
        path = os.path.normpath(os.path.join(MEDIA, section, name))
        if not path.startswith(MEDIA + os.sep) or not os.path.isfile(path):
            return None
        with open(path, "rb") as f:
            return TYPES.get(os.path.splitext(path)[1], "application/octet-stream"), f.read()

    def log_message(self, fmt, *args):
        pass


if __name__ == "__main__":
    port = int(sys.argv[1]) if len(sys.argv) > 1 else 18089
    for name, module in (("music", music), ("videos", videos)):
        module.MEDIA_URL = "http://127.0.0.1:%d/%s/media/" % (port, name)
    ThreadingHTTPServer(("127.0.0.1", port), Handler).serve_forever()
