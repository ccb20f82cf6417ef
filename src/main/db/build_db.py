#!/usr/bin/env python3
"""Builds the app's bundled SQLite database from the *.sql files beside this script (in name
order) and splits it into the raw resources one_name_super1 .. one_name_super20, which
Utilities.CopyDB joins again on the device.

usage: build_db.py <res dir to write raw/ into>
"""
import glob, os, sqlite3, sys, tempfile

PARTS = 20

def main(res_dir):
    here = os.path.dirname(os.path.abspath(__file__))
    fd, db_path = tempfile.mkstemp(suffix=".db")
    os.close(fd)
    os.remove(db_path)
    con = sqlite3.connect(db_path)
    for sql in sorted(glob.glob(os.path.join(here, "*.sql"))):
        with open(sql, encoding="utf-8") as f:
            con.executescript(f.read())
    con.commit()
    con.execute("VACUUM")
    con.close()
    with open(db_path, "rb") as f:
        data = f.read()
    os.remove(db_path)
    raw = os.path.join(res_dir, "raw")
    os.makedirs(raw, exist_ok=True)
    size = -(-len(data) // PARTS)
    for i in range(PARTS):
        with open(os.path.join(raw, "one_name_super%d.db" % (i + 1)), "wb") as f:
            f.write(data[i * size:(i + 1) * size])

if __name__ == "__main__":
    main(sys.argv[1])
