#!/usr/bin/env python3
"""Cross-checks the R that aapt generates (mvn compile) against the code and res/values/public.xml:
every pinned id keeps its value, every literal 0x7f... id written in src/main/java is a resource of R,
and every R.<type>.<name> the code reads exists.  Usage: tools/check-res-ids.py [project dir]"""
import os, re, sys
root = sys.argv[1] if len(sys.argv) > 1 else '.'
rfile = os.path.join(root, 'target/generated-sources/aapt/com/yr/smblog/R.java')
public = open(os.path.join(root, 'src/main/res/values/public.xml'), encoding='utf-8').read()
pinned = {int(i, 16): (t, n) for t, n, i in re.findall(r'<public type="(\w+)" name="(\w+)" id="(0x[0-9a-f]+)"', public)}
byval, byname, cls = {}, set(), None
for line in open(rfile):
    m = re.search(r'public static final class (\w+)', line)
    if m:
        cls = m.group(1)
    m = re.search(r'public static final int (\w+)=(0x[0-9a-f]+);', line)
    if m and cls:
        byval[int(m.group(2), 16)] = (cls, m.group(1))
        byname.add((cls, m.group(1)))
problems = []
lits, names = {}, set()
src = os.path.join(root, 'src/main/java')
for d, _, fs in os.walk(src):
    for f in fs:
        if f.endswith('.java'):
            p = os.path.join(d, f)
            text = open(p, encoding='utf-8').read()
            for m in re.finditer(r'\b(21[0-9]{8}|0x7f[0-9a-fA-F]{6})\b', text):
                v = int(m.group(1), 0)
                if v != 0x7fffffff:
                    lits.setdefault(v, set()).add(os.path.relpath(p, src))
            for m in re.finditer(r'(?<![\w.])R\.(\w+)\.(\w+)', text):
                names.add((m.group(1), m.group(2), os.path.relpath(p, src)))
for v, tn in sorted(pinned.items()):
    if byval.get(v) != tn:
        problems.append('pin %s/%s 0x%08x not honoured' % (tn + (v,)))
for v, files in sorted(lits.items()):
    if v not in byval:
        problems.append('literal 0x%08x is no resource (%s)' % (v, ', '.join(sorted(files))))
for t, n, f in sorted(names):
    if (t, n) not in byname:
        problems.append('R.%s.%s missing (%s)' % (t, n, f))
print('\n'.join(problems))
print('%d pins, %d literals, %d R names checked, %d problems' % (len(pinned), len(lits), len(names), len(problems)))
sys.exit(1 if problems else 0)
