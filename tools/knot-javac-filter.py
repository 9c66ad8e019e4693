# Used by knot-trial.sh: argv closure list, source root, javac log -> javac's errors, less those that only name a Kotlin
# class or package of the knot (kotlinc has not built them in the trial).
import re,os,sys
closure=[l.strip() for l in open(sys.argv[1]) if l.strip() and not l.startswith("-")]; src=sys.argv[2]
kt=set(); pkgs={os.path.dirname(p).replace('/','.') for p in closure if p.endswith('.kt')}
for p in closure:
    if p.endswith('.kt'):
        s=open(os.path.join(src,p),errors='ignore').read()
        for m in re.finditer(r'\b(?:class|interface|object|typealias)\s+([A-Za-z_][A-Za-z0-9_]*)',s): kt.add(m.group(1))
        m=re.search(r'@file:JvmName\("(\w+)"\)',s)
        if m: kt.add(m.group(1))
        kt.add(os.path.basename(p)[:-3]+'Kt'); kt.add(os.path.basename(p)[:-3])
log=open(sys.argv[3],errors='ignore').read().split('\n')
i=0
while i<len(log):
    m=re.match(r'^(\S+\.java):(\d+): error: (.*)',log[i])
    if not m: i+=1; continue
    j=i+1
    while j<len(log) and not re.match(r'^\S+\.java:\d+: error',log[j]) and not re.match(r'^\d+ errors?$',log[j]): j+=1
    b='\n'.join(log[i:j]); i=j
    s=re.search(r'symbol:\s+(class|variable|method)\s+(\w+)',b)
    loc=re.search(r'location:\s+(?:class|variable \w+ of type|interface)\s+([\w.$]+)',b)
    if s and s.group(1) in ('class','variable') and s.group(2) in kt: continue
    pk=re.search(r'error: package ([\w.]+) does not exist',b)
    if pk and (pk.group(1).split('.')[-1] in kt or pk.group(1) in pkgs): continue
    if loc and re.split(r'[.$]',loc.group(1))[-1] in kt: continue
    b=b.replace(src+'/','')
    if len(sys.argv)>4:  # one line: path:line:0: javac: message [symbol ...; location ...]
        extra='; '.join(x.strip() for x in b.split('\n')[1:] if re.match(r'\s+(symbol|location|required|found)',x))
        b='%s:%s:0: javac: %s%s' % (m.group(1).replace(src+'/',''),m.group(2),m.group(3),' ['+extra+']' if extra else '')
    print(b)
