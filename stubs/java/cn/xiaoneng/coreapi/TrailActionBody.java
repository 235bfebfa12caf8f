// Stand-in for Xiaoneng's user-trail report parameters (the app only declares a field of this type).
package cn.xiaoneng.coreapi;

public class TrailActionBody {
}
