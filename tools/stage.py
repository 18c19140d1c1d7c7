#!/usr/bin/env python3
"""Stages the sources that are in the build into one folder for kotlinc and javac.

usage: stage.py BASEDIR OUTDIR
Takes every .java and .kt file of 001_cn/src/main/java and of stubs/*/src (but stubs/server and
stubs/xmpp, the servers that the tests and the start command run, and stubs/lame, stubs/gif and stubs/amapsearch, Robolectric shadows) except the files that the README lists as replaced
by the build (between <!-- replaced:begin --> and <!-- replaced:end -->) or as left out (between
<!-- left-out:begin --> and <!-- left-out:end -->; ignored when STAGE_ALL is set): the lines that
start with a backquoted path or glob, relative to 001_cn/src/main/java. Files are copied only when changed,
so that the compilers' up-to-date checks hold; files no longer taken are removed.
"""
import os, re, shutil, sys

base, out = sys.argv[1], sys.argv[2]
readme = open(os.path.join(base, 'README.md'), encoding='utf-8').read()
def entries(name):
    """The paths of a list: the backquoted ones before an entry's dash; a bare file name is in the
    folder of the path before it."""
    block = readme.split('<!-- %s:begin -->' % name)[1].split('<!-- %s:end -->' % name)[0]
    out = []
    for line in re.findall(r'^\s*[-*]\s*(`.*)$', block, re.M):
        folder = ''
        for p in re.findall(r'`([^`]+)`', line.split(' — ')[0]):
            if '/' in p:
                folder = p.rsplit('/', 1)[0] + '/'
            out.append(p if '/' in p else folder + p)
    return out
replaced = entries('replaced')
stage_all = os.environ.get('STAGE_ALL')
if not stage_all:
    patterns = replaced + entries('left-out')
else:  # STAGE_ALL=1, or the path of a file that names what to leave out instead, one glob a line
    patterns = replaced + (open(stage_all).read().split() if os.path.isfile(stage_all) else [])
def glob_re(p):
    out = ''
    for tok in re.split(r'(\*\*|\*|\?)', p):
        out += {'**': '.*', '*': '[^/]*', '?': '[^/]'}.get(tok, re.escape(tok))
    return re.compile(out + r'\Z')
regexes = [glob_re(p) for p in patterns]

def left_out(rel):
    return any(r.match(rel) for r in regexes)

wanted = {}
src = os.path.join(base, '001_cn/src/main/java')
for root, _, files in os.walk(src):
    for f in files:
        if f.endswith(('.java', '.kt')):
            rel = os.path.relpath(os.path.join(root, f), src)
            if not left_out(rel):
                wanted[rel] = os.path.join(root, f)
stubs = os.path.join(base, 'stubs')
if os.path.isdir(stubs):
    for name in sorted(os.listdir(stubs)):
        sdir = os.path.join(stubs, name, 'src')
        if name in ('server', 'xmpp', 'lame', 'gif', 'amapsearch') or not os.path.isdir(sdir):
            continue
        for root, _, files in os.walk(sdir):
            for f in files:
                if f.endswith(('.java', '.kt')):
                    wanted[os.path.relpath(os.path.join(root, f), sdir)] = os.path.join(root, f)

os.makedirs(out, exist_ok=True)
for root, dirs, files in os.walk(out, topdown=False):
    for f in files:
        p = os.path.join(root, f)
        if os.path.relpath(p, out) not in wanted:
            os.remove(p)
    for d in dirs:
        p = os.path.join(root, d)
        if not os.listdir(p):
            os.rmdir(p)
for rel, path in wanted.items():
    dst = os.path.join(out, rel)
    if os.path.exists(dst) and open(dst, 'rb').read() == open(path, 'rb').read():
        continue
    os.makedirs(os.path.dirname(dst), exist_ok=True)
    shutil.copyfile(path, dst)
print(f'[stage] {len(wanted)} source files in the build, {len(patterns)} left-out entries')
