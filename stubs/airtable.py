"""Stand-in for the Airtable REST API v0, one table in memory: python3 stubs/airtable.py PORT
listRecords pages alone, with no fields, sort, view, maxRecords or filterByFormula."""
import itertools, json, sys
from http.server import BaseHTTPRequestHandler, HTTPServer

records, ids = {}, itertools.count(1)


class Handler(BaseHTTPRequestHandler):
    def do_POST(self):
        body = json.loads(self.rfile.read(int(self.headers["Content-Length"] or 0)) or "{}")
        id = self.path.split("/")[-1]
        if id == "listRecords":
            start = int(body.get("offset", 0))
            end = start + body.get("pageSize", 100)
            out = {"records": list(records.values())[start:end]}
            if end < len(records):
                out["offset"] = str(end)
        elif self.command == "POST":
            id = "rec%d" % next(ids)
            out = records[id] = {"id": id, "fields": body["fields"]}
        elif id not in records:
            out = {"error": "NOT_FOUND"}
        elif self.command == "DELETE":
            out = {"deleted": True, "id": records.pop(id)["id"]}
        else:
            out = records[id]
            out["fields"].update(body.get("fields", {}))
        self.send_response(404 if "error" in out else 200)
        self.end_headers()
        self.wfile.write(json.dumps(out).encode())

    do_GET = do_PATCH = do_DELETE = do_POST


HTTPServer(("127.0.0.1", int(sys.argv[1])), Handler).serve_forever()
