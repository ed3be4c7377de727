#!/usr/bin/env python3
"""Developer tool: compiles the tree and puts each first-commit file that fails on build/pending.txt,
again and again until the rest compiles. Run it after a change to find what still fails:
    python3 build/scan-pending.py            (adds failing files to the list)
    python3 build/scan-pending.py --retry    (first takes every pending file back in, then scans)
"""
import re, subprocess, sys, os
os.chdir(os.path.join(os.path.dirname(os.path.abspath(__file__)), '..'))
PENDING = 'build/pending.txt'
err = re.compile(r'^\[ERROR\] (?:file://)?/\S*?/target/src/(\S+?\.(?:kt|java))[:\s]')

def read():
    head, files = [], []
    for line in open(PENDING):
        (head if line.startswith('#') or not line.strip() else files).append(line.rstrip('\n'))
    return head, files

def write(head, files):
    open(PENDING, 'w').write('\n'.join(head + sorted(set(files))) + '\n')

head, files = read()
if '--retry' in sys.argv:
    files = []
    write(head, files)
rounds = 0
while True:
    rounds += 1
    r = subprocess.run(['mvn', '-o', '-q', '-B', 'compile'], capture_output=True, text=True)
    out = r.stdout + r.stderr
    bad = sorted({m.group(1) for m in map(err.match, out.splitlines()) if m})
    if r.returncode == 0:
        print(f'round {rounds}: compiles; {len(files)} files pending')
        break
    if not bad:
        print(out[-4000:]); sys.exit(1)
    print(f'round {rounds}: {len(bad)} files fail')
    files += bad
    write(head, files)
