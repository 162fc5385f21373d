/*
 * Bridges a native void function of index, pname and a params pointer. invoke calls the function
 * at funcPtr through DOWN_MH, and allocate turns a Java Function into a native stub through UP_MH.
 * DESC is the single source of the signature.
 */
package obvator.linux;

import java.lang.foreign.Arena;
import java.lang.foreign.FunctionDescriptor;
import java.lang.foreign.Linker;
import java.lang.foreign.MemorySegment;
import java.lang.invoke.MethodHandle;

public class PFNGLGETVERTEXATTRIBFVARBPROC {

    PFNGLGETVERTEXATTRIBFVARBPROC() {}

    private static final FunctionDescriptor DESC = FunctionDescriptor.ofVoid(
        obvator_h.C_INT,
        obvator_h.C_INT,
        obvator_h.C_POINTER
    );

    public static FunctionDescriptor descriptor() {
        return DESC;
    }

    private static final MethodHandle UP_MH = obvator_h.upcallHandle(Function.class, "apply", DESC);

    public static MemorySegment allocate(Function fi, Arena arena) {
        // If apply throws while called from native code, the JVM terminates, so the Function must
        // catch its own errors.
        return Linker.nativeLinker().upcallStub(UP_MH.bindTo(fi), DESC, arena);
    }

    private static final MethodHandle DOWN_MH = Linker.nativeLinker().downcallHandle(DESC);

    public static void invoke(MemorySegment funcPtr, int index, int pname, MemorySegment params) {
        try {
            DOWN_MH.invokeExact(
                funcPtr,
                index,
                pname,
                params
            );
        } catch (Throwable _ex$) {
            // Any failure of the downcall surfaces as an AssertionError that wraps the cause.
            throw new AssertionError("should not reach here", _ex$);
        }
    }

    public interface Function {
        void apply(int index, int pname, MemorySegment params);
    }
}
