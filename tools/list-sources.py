#!/usr/bin/env python3
"""generate-sources step: the build compiles a listed set of src/main/java that grows.
Each line of sources/*.txt names a file or a folder (taken whole) under src/main/java; a line that starts
with '-' leaves that file or folder out again; '#' starts a comment. The listed files are linked into
target/listed-src, which the pom adds as a source root (beside stubs/ and the generated R)."""
import glob, os, shutil, sys
os.chdir(os.path.join(os.path.dirname(os.path.abspath(__file__)), ".."))
SRC, OUT = "src/main/java", "target/listed-src"

def expand(entry):
    p = os.path.join(SRC, entry)
    if os.path.isdir(p):
        return {os.path.relpath(os.path.join(r, f), SRC) for r, _, fs in os.walk(p) for f in fs if f.endswith((".kt", ".java"))}
    if os.path.isfile(p):
        return {entry}
    sys.exit(f"list-sources: {entry} is neither a file nor a folder under {SRC}")

take, drop = set(), set()
for lst in sorted(glob.glob("sources/*.txt")):
    for line in open(lst, encoding="utf-8"):
        line = line.split("#", 1)[0].strip()
        if line.startswith("-"):
            drop |= expand(line[1:].strip())
        elif line:
            take |= expand(line)
shutil.rmtree(OUT, ignore_errors=True)
for f in sorted(take - drop):
    os.makedirs(os.path.dirname(os.path.join(OUT, f)), exist_ok=True)
    os.symlink(os.path.abspath(os.path.join(SRC, f)), os.path.join(OUT, f))
print(f"list-sources: {len(take - drop)} files of {SRC} in the build")
