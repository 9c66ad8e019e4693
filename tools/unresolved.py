#!/usr/bin/env python3
"""Developer aid. usage: python3 tools/unresolved.py [paths...]  (run from a repo root) -> per file, imports that name nothing in
src/main/java, stubs/, or the library class path. Without paths: summary of missing names by count."""
import os, re, subprocess, sys, collections, zipfile
# every library class: the class path's jars, the AAR classes in target/classes and the JDK (cached in target/)
CACHE = 'target/libclasses.txt'
if not os.path.exists(CACHE):
    subprocess.run(['mvn', '-q', '-B', '-o', 'dependency:build-classpath', '-Dmdep.outputFile=target/cp.txt'], check=True)
    names = set()
    for j in open('target/cp.txt').read().strip().split(':'):
        if j.endswith('.jar') and os.path.exists(j):
            names |= {n[:-6].replace('/', '.').replace('$', '.') for n in zipfile.ZipFile(j).namelist() if n.endswith('.class')}
    for r, _, fs in os.walk('target/classes'):
        names |= {os.path.relpath(os.path.join(r, f), 'target/classes')[:-6].replace('/', '.').replace('$', '.') for f in fs if f.endswith('.class')}
    jdk = subprocess.run(['jimage', 'list', os.path.join(os.environ.get('JAVA_HOME', '/usr/lib/jvm/java-17-openjdk-amd64'), 'lib/modules')], capture_output=True, text=True).stdout
    names |= {l.strip()[:-6].replace('/', '.').replace('$', '.') for l in jdk.splitlines() if l.strip().endswith('.class')}
    open(CACHE, 'w').write('\n'.join(sorted(names)))
lib=set(open(CACHE).read().split('\n'))
libpk={n.rsplit('.',1)[0] for n in lib}
decl=set(); pk=set(); files={}
DECL=re.compile(r'^(?:(?:public|private|internal|protected|abstract|final|open|sealed|data|inline|value|enum|annotation|fun|expect|actual|static|const|strictfp|operator|infix|suspend|tailrec|external|lateinit|override)\s+)*(class|interface|object|typealias|fun|val|var|@interface|enum)\s+(?:<[^>]*>\s*)?(?:[A-Za-z0-9_.<>?, ]+\.)?`?([A-Za-z_][A-Za-z0-9_]*)', re.M)
for root in ('src/main/java','stubs'):
    for r,_,fs in os.walk(root):
        for f in fs:
            if not f.endswith(('.kt','.java')): continue
            p=os.path.join(r,f); s=open(p,encoding='utf-8',errors='replace').read()
            m=re.search(r'^\s*package\s+([\w.]+)',s,re.M); P=m.group(1) if m else ''
            pk.add(P); files[p]=(P,s)
            for m in DECL.finditer(s): decl.add(P+'.'+m.group(2))
            # nested classes (indented) too
            for m in re.finditer(r'^\s+(?:[a-z]+\s+)*(?:class|interface|object|enum class|enum)\s+([A-Za-z_]\w*)',s,re.M): decl.add(P+'.*.'+m.group(1))
            if f.endswith('.java') or True: decl.add(P+'.'+f.rsplit('.',1)[0])
allk=decl|lib
def ok(imp):
    if imp.endswith('.*'): return imp[:-2] in pk or imp[:-2] in libpk or imp[:-2] in allk
    parts=imp.split('.')
    last=parts[-1]
    if '.'.join(parts[:-1]) in libpk and last[:1].islower() and len(last)>3 and not last.endswith('_2'): return True  # a library's top-level function
    for i in range(len(parts),1,-1):
        if '.'.join(parts[:i]) in allk: return True
    return False
def unres(p):
    P,s=files.get(p) or (None,open(p).read())
    imps=re.findall(r'^\s*import\s+(?:static\s+)?([\w.]+(?:\.\*)?)(?:\s+as\s+\w+)?\s*;?\s*$',s,re.M)
    return [i for i in imps if not ok(i)]
if len(sys.argv)>1:
    targets=[]
    for a in sys.argv[1:]:
        if os.path.isdir(a): targets+= [os.path.join(r,f) for r,_,fs in os.walk(a) for f in fs if f.endswith(('.kt','.java'))]
        else: targets.append(a)
    for t in sorted(targets):
        u=unres(t)
        if u: print(t, ' '.join(u))
else:
    c=collections.Counter(); nf=0
    for p in files:
        u=unres(p); nf+=bool(u); c.update(u)
    print(nf,'files with unresolved imports;',len(c),'names')
    for n,k in c.most_common(): print(k,n)
