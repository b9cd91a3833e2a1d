#!/usr/bin/env python3
"""autosort.py DIR [--files-from LIST]: in checkout DIR, move pending files (all, or those listed,
paths relative to src/pending/java) into src/main/java, then loop: mvn -o -q compile, move every
src/main/java file that has a compile error back to src/pending/java; until the build is green.
Plain mv (no git). Prints what stayed in main, and writes DIR/target/autosort-errors.txt with the
last errors seen for each file moved back."""
import os, re, subprocess, sys, shutil, collections
d = os.path.abspath(sys.argv[1]); os.chdir(d)
MAIN, PEND = 'src/main/java', 'src/pending/java'
only = None
if '--files-from' in sys.argv:
    only = [l.strip() for l in open(sys.argv[sys.argv.index('--files-from')+1]) if l.strip()]
def mv(rel, src, dst):
    os.makedirs(os.path.dirname(os.path.join(dst, rel)), exist_ok=True)
    shutil.move(os.path.join(src, rel), os.path.join(dst, rel))
cands = only if only is not None else [os.path.relpath(os.path.join(r, f), PEND) for r, _, fs in os.walk(PEND) for f in fs]
cands = [c for c in cands if os.path.exists(os.path.join(PEND, c))]
for c in cands: mv(c, PEND, MAIN)
moved_in = set(cands); errors = collections.defaultdict(list)
pat_k = re.compile(r'\[ERROR\] file://(\S+?\.(?:kt|java)):(\d+):(\d+) (.*)')
pat_j = re.compile(r'\[ERROR\] (/\S+?\.(?:java|kt)):\[(\d+),(\d+)\] (.*)')
it = 0
import glob
def purge_stale():
    # class files of sources that now sit in pending would let dependents compile against them
    for r, _, fs in os.walk(PEND):
        for f in fs:
            stem, ext = os.path.splitext(f)
            rel = os.path.relpath(os.path.join(r, stem), PEND)
            for c in glob.glob(os.path.join('target/classes', rel + '.class')) + glob.glob(os.path.join('target/classes', rel + '$*.class')) + glob.glob(os.path.join('target/classes', rel + 'Kt.class')) + glob.glob(os.path.join('target/classes', rel + 'Kt$*.class')):
                os.remove(c)
while True:
    it += 1
    purge_stale()
    r = subprocess.run(['mvn', '-B', '-o', '-q', 'compile'], capture_output=True, text=True)
    out = r.stdout + r.stderr
    if r.returncode == 0: break
    bad = set()
    for line in out.splitlines():
        m = pat_k.match(line) or pat_j.match(line)
        if not m: continue
        path = os.path.relpath(m.group(1), d)
        if path.startswith(MAIN + '/'):
            rel = path[len(MAIN)+1:]; bad.add(rel); errors[rel].append(f'{m.group(2)}:{m.group(3)} {m.group(4)}')
        else:
            print('ERROR outside src/main/java:', path, m.group(4)); bad.add(None)
    bad.discard(None)
    if not bad:
        print(out[-5000:]); sys.exit('build fails with no file to move back')
    print(f'iteration {it}: moving back {len(bad)} files', flush=True)
    for b in bad:
        if os.path.exists(os.path.join(MAIN, b)): mv(b, MAIN, PEND)
stayed = sorted(c for c in moved_in if os.path.exists(os.path.join(MAIN, c)))
print(f'green after {it} builds; {len(stayed)} of {len(moved_in)} candidates stay in main:')
for s in stayed: print('  ', s)
os.makedirs('target', exist_ok=True)
with open('target/autosort-errors.txt', 'w') as f:
    for k in sorted(errors):
        if os.path.exists(os.path.join(PEND, k)):
            f.write(k + '\n' + ''.join('    ' + e + '\n' for e in errors[k][:15]))
