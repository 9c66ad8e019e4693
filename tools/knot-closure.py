#!/usr/bin/env python3
"""usage (from a repo root): closure.py SEED... -> files of src/main/java outside the build reachable from the seeds
(import and same-package-name references; a seed is a path under src/main/java, a folder, or a .lst/.txt file of them)."""
import glob, os, re, sys, collections
SRC = 'src/main/java'
def expand(e):
    p = os.path.join(SRC, e)
    if os.path.isdir(p): return {os.path.relpath(os.path.join(r, f), SRC) for r, _, fs in os.walk(p) for f in fs if f.endswith(('.kt', '.java'))}
    return {e} if os.path.isfile(p) else set()
def read_list(path):
    take, drop = set(), set()
    for line in open(path, encoding='utf-8'):
        line = line.split('#', 1)[0].strip()
        if line.startswith('-'): drop |= expand(line[1:].strip())
        elif line: take |= expand(line)
    return take, drop
def build_set():
    take, drop = set(), set()
    for l in sorted(glob.glob('sources/*.txt')):
        t, d = read_list(l); take |= t; drop |= d
    return take - drop
DECL = re.compile(r'^(?:(?:public|private|internal|protected|abstract|final|open|sealed|data|inline|value|enum|annotation|expect|actual|static|const|operator|infix|suspend|external|fun\s+interface)\s+)*(?:class|interface|object|typealias|fun|val|var|@interface|enum)\s+(?:<[^>]*>\s*)?(?:[\w.<>?, ]+\.)?`?([A-Za-z_]\w*)', re.M)
IMP = re.compile(r'^\s*import\s+(?:static\s+)?([\w.`]+(?:\.\*)?)(?:\s+as\s+\w+)?\s*;?\s*$', re.M)
files = {}; byname = collections.defaultdict(set); bypkg = collections.defaultdict(set); pkgnames = collections.defaultdict(dict)
for r, _, fs in os.walk(SRC):
    for f in fs:
        if not f.endswith(('.kt', '.java')): continue
        p = os.path.join(r, f); rel = os.path.relpath(p, SRC)
        s = open(p, encoding='utf-8', errors='replace').read()
        m = re.search(r'^\s*package\s+([\w.`]+)', s, re.M); P = m.group(1).replace('`', '') if m else ''
        names = {f.rsplit('.', 1)[0]} | {m.group(1) for m in DECL.finditer(s)}
        files[rel] = (P, s)
        bypkg[P].add(rel)
        pathpkg = os.path.dirname(rel).replace('/', '.')
        for n in names:
            byname[P + '.' + n].add(rel); byname[pathpkg + '.' + n].add(rel)
            pkgnames[P].setdefault(n, set()).add(rel)
def refs(rel):
    P, s = files[rel]; out = set()
    for imp in IMP.findall(s):
        imp = imp.replace('`', '')
        if imp.endswith('.*'): out |= bypkg.get(imp[:-2], set()); continue
        parts = imp.split('.')
        for i in range(len(parts), 1, -1):
            k = '.'.join(parts[:i])
            if k in byname: out |= byname[k]; break
    words = set(re.findall(r'[A-Za-z_]\w*', s))
    for n, fs in pkgnames[P].items():
        if n in words: out |= fs
    out.discard(rel)
    return out
if __name__ == '__main__':
    built = build_set(); seeds = set()
    for a in sys.argv[1:]:
        if a.endswith(('.lst', '.txt')) and os.path.isfile(a): seeds |= read_list(a)[0]
        else: seeds |= expand(a)
    todo = [s for s in seeds if s not in built]; seen = set(todo)
    while todo:
        x = todo.pop()
        for y in refs(x):
            if y not in built and y not in seen: seen.add(y); todo.append(y)
    print('\n'.join(sorted(seen)))
