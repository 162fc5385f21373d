/*
 * Wraps a native function pointer whose C signature takes one double and returns nothing, in both
 * directions: invoke calls such a pointer from Java, and allocate turns a Java Function into a
 * pointer that native code can call.
 */
package glx.linux;

import java.lang.foreign.Arena;
import java.lang.foreign.FunctionDescriptor;
import java.lang.foreign.Linker;
import java.lang.foreign.MemorySegment;
import java.lang.invoke.MethodHandle;

public class PFNGLGLOBALALPHAFACTORDSUNPROC {
    PFNGLGLOBALALPHAFACTORDSUNPROC() {
    }
    /**
     * Must stay above both handle fields, since static initializers run in textual order and the
     * handles would otherwise read a null descriptor.
     */
    private static final FunctionDescriptor DESCRIPTOR = FunctionDescriptor.ofVoid(glx_h.C_DOUBLE);
    public static FunctionDescriptor descriptor() { return DESCRIPTOR; }
    private static final MethodHandle UPCALL_HANDLE = glx_h.upcallHandle(Function.class, "apply", DESCRIPTOR);
    public static MemorySegment allocate(Function fi, Arena arena) {
        return Linker.nativeLinker().upcallStub(UPCALL_HANDLE.bindTo(fi), DESCRIPTOR, arena);
    }
    private static final MethodHandle DOWNCALL_HANDLE = Linker.nativeLinker().downcallHandle(DESCRIPTOR);
    public static void invoke(MemorySegment funcPtr,double factor) {
        try {
            DOWNCALL_HANDLE.invokeExact(funcPtr, factor);
        } catch (Throwable ex) {
            throw new AssertionError("should not reach here", ex);
        }
    }
    public interface Function {
        void apply(double factor);
    }
}
