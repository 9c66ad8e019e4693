#!/usr/bin/env python3
"""generate-sources step: the build compiles src/main/java whole, less the files that sources/out.txt lists (one path
under src/main/java a line; '#' starts a comment). The built files are linked into target/listed-src, which the pom
adds as a source root (beside stubs/ and the generated R)."""
import os, shutil, sys
os.chdir(os.path.join(os.path.dirname(os.path.abspath(__file__)), ".."))
SRC, OUT = "src/main/java", "target/listed-src"
out = {l.split("#", 1)[0].strip() for l in open("sources/out.txt", encoding="utf-8")} - {""}
missing = [f for f in out if not os.path.isfile(os.path.join(SRC, f))]
if missing:
    sys.exit(f"list-sources: not files under {SRC}: {' '.join(sorted(missing))}")
take = {os.path.relpath(os.path.join(r, f), SRC) for r, _, fs in os.walk(SRC) for f in fs if f.endswith((".kt", ".java"))}
shutil.rmtree(OUT, ignore_errors=True)
for f in sorted(take - out):
    os.makedirs(os.path.dirname(os.path.join(OUT, f)), exist_ok=True)
    os.symlink(os.path.abspath(os.path.join(SRC, f)), os.path.join(OUT, f))
print(f"list-sources: {len(take - out)} files of {SRC} in the build, {len(out)} left out")
