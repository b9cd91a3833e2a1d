#!/usr/bin/env python3
"""pending_list.py DIR: prints a markdown list of the files in DIR/src/pending/java with the first
compile error autosort recorded for each (DIR/target/autosort-errors.txt)."""
import os, re, sys
d = sys.argv[1]
errs = {}
cur = None
p = os.path.join(d, 'target/autosort-errors.txt')
if os.path.exists(p):
    for line in open(p):
        if not line.startswith('    '):
            cur = line.strip(); errs[cur] = None
        elif cur:
            m = line.strip()
            m = re.sub(r'^\d+:\d+ ', '', m)
            m = re.sub(r'\x1b?\[[0-9;]*m', '', m)
            if errs.get(cur) is None or (errs[cur].startswith('cannot find symbol') and not m.startswith('cannot find symbol')):
                errs[cur] = m[:110]
files = sorted(os.path.relpath(os.path.join(r, f), os.path.join(d, 'src/pending/java'))
               for r, _, fs in os.walk(os.path.join(d, 'src/pending/java')) for f in fs)
for f in files:
    if 'MergedLibraryCode' in f or f.endswith('AppHelpersFitPermission.java'):
        why = 'R8-merged library/SDK internals split out of a grab-bag class; nothing in the app calls them'
    else:
        why = errs.get(f) or 'waits on files that do not compile yet'
    if why == 'cannot find symbol':
        why = 'cannot find symbol (a class or member it uses is missing or still pending)'
    print(f'- `{f}`: {why}')
