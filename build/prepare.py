#!/usr/bin/env python3
"""Unpacks the classes of the AARs copied to target/libs into target/classes (test-classes for androidx.test's
monitor), so that they are on the compile and test class paths, and the PullToRefresh apklib into target/ptr;
then packages the app's resources with Debian's aapt into target/yanxin.ap_ (the apk Robolectric reads).

Every resource that res/ defines is pinned to its value in the committed R.java through a generated
values/public.xml, so the committed R and the numeric ids in annotations find them. aapt's R for the
PullToRefresh library goes to target/generated-sources/ptr-r; its R for the app is not used.
Usage: python3 build/prepare.py [project dir]
"""
import os, re, shutil, subprocess, sys, glob, zipfile
import xml.etree.ElementTree as ET

top = os.path.abspath(sys.argv[1] if len(sys.argv) > 1 else '.')
target = os.path.join(top, 'target')
res, ptr_res = os.path.join(top, 'src/main/res'), os.path.join(target, 'ptr/res')
framework = '/usr/share/android-framework-res/framework-res.apk'

for lib in glob.glob(os.path.join(target, 'libs', '*')):
    name, ext = os.path.splitext(os.path.basename(lib))
    with zipfile.ZipFile(lib) as z:
        if ext == '.aar':
            with zipfile.ZipFile(z.open('classes.jar')) as classes:
                classes.extractall(os.path.join(target, 'test-classes' if name == 'monitor' else 'classes'),
                                   [n for n in classes.namelist() if n.endswith('.class')])
        else:
            z.extractall(os.path.join(target, 'ptr'), [n for n in z.namelist() if n.startswith(('src/', 'res/'))])

# R.java values: (type, name) -> id
r_ids, kind = {}, None
for line in open(os.path.join(top, 'src/main/java/com/evsabex/yanxin/R.java'), encoding='utf-8'):
    m = re.match(r'\s*public static final class (\w+)', line)
    if m:
        kind = m.group(1)
    m = re.match(r'\s*public static final int (\w+) = (0x[0-9a-f]+);', line)
    if m and kind != 'styleable':
        r_ids[(kind, m.group(1))] = m.group(2)

# what the resource folders define: (type, R name) -> real name
defined = {}
value_tags = {'string': 'string', 'color': 'color', 'dimen': 'dimen', 'style': 'style', 'array': 'array',
              'string-array': 'array', 'integer-array': 'array', 'bool': 'bool', 'integer': 'integer',
              'drawable': 'drawable', 'attr': 'attr'}
for folder in (res, ptr_res):
    for path in glob.glob(os.path.join(folder, '*', '*')):
        rtype, name = os.path.basename(os.path.dirname(path)).split('-')[0], os.path.basename(path).split('.')[0]
        if rtype == 'values':
            for el in ET.parse(path).getroot().iter():
                t = el.get('type') if el.tag == 'item' else value_tags.get(el.tag)
                if el.tag in ('enum', 'flag'):
                    t = 'id'
                if t and el.get('name') and not el.get('name').startswith('android:'):
                    defined[(t, el.get('name').replace('.', '_'))] = el.get('name')
        else:
            defined[(rtype, name)] = name
        if path.endswith('.xml'):
            for ident in re.findall(r'@\+id/(\w+)', open(path, encoding='utf-8').read()):
                defined[('id', ident)] = ident

merged = os.path.join(target, 'res')
shutil.rmtree(merged, ignore_errors=True)
shutil.copytree(res, merged)
with open(os.path.join(merged, 'values', 'public.xml'), 'w', encoding='utf-8') as out:
    out.write('<?xml version="1.0" encoding="utf-8"?>\n<resources>\n')
    for (t, n), real in sorted(defined.items()):
        if (t, n) in r_ids:
            out.write('    <public type="%s" name="%s" id="%s"/>\n' % (t, real, r_ids[(t, n)]))
            if t == 'id':  # aapt wants an id that is public defined in this folder too
                out.write('    <item type="id" name="%s"/>\n' % real)
    out.write('</resources>\n')

gen = os.path.join(target, 'aapt-r')
shutil.rmtree(gen, ignore_errors=True)
os.makedirs(gen)
subprocess.run(['aapt', 'package', '-f', '-m', '--auto-add-overlay', '-M', os.path.join(top, 'src/main/AndroidManifest.xml'),
                '-S', merged, '-S', ptr_res, '-I', framework, '-F', os.path.join(target, 'yanxin.ap_'),
                '-J', gen, '--extra-packages', 'com.handmark.pulltorefresh.library'], check=True)
ptr_r = os.path.join(target, 'generated-sources/ptr-r/com/handmark/pulltorefresh/library')
os.makedirs(ptr_r, exist_ok=True)
shutil.copy(os.path.join(gen, 'com/handmark/pulltorefresh/library/R.java'), ptr_r)

# where Robolectric finds the manifest and the resource apk
conf = os.path.join(target, 'test-classes/com/android/tools')
os.makedirs(conf, exist_ok=True)
with open(os.path.join(conf, 'test_config.properties'), 'w') as out:
    out.write('android_merged_manifest=%s\nandroid_resource_apk=%s\nandroid_custom_package=com.evsabex.yanxin\n'
              % (os.path.join(top, 'src/main/AndroidManifest.xml'), os.path.join(target, 'yanxin.ap_')))
