/*
 * Plain holders of coordinates, items, UI entries, NPCs, MVP timers, map names, team members and
 * quick slots. They have public mutable fields and no logic; only MapCoor has a constructor, and
 * callers fill the others field by field.
 */
package com.minerel.roes.script;

/**
 * The data classes that the script and its game plugin pass around.
 */
public class DThreadClass {

	public static class MapCoor {
		public int Map;
		public double x, y, z;

		public MapCoor(int Map, double x, double y, double z) {
			this.Map = Map;
			this.x = x;
			this.y = y;
			this.z = z;
		}
	}

	public static class ItemClass {
		public int id, i, Count;
		public String Name;
	}

	public static class UIListClass {
		public int x, y;
		public String link, txt;
	}

	public static class NpcListClass {
		/**
		 * A long, because NPC ids can exceed the int range, as the 9000000002 read in
		 * PluginLibTest shows.
		 */
		public long id;
		public int NpcID, Hp;
		public boolean IsMonster;
		public String Name;
		public double x, y, z;
	}

	public static class MVPDataClass {
		public int id, mapid;
		public String NameZh;
		public long time;
	}

	public static class MapNameIDClass {
		public int mapid;
		public String mapname;
	}

	public static class TeamClass {
		public int lv, curHP, MaxHP, offline;
		public String Name;
	}

	public static class QuickSlotClass {
		public int index, num;
		public String Name;
	}
}
