package glx.linux;

import java.lang.foreign.Arena;
import java.lang.foreign.FunctionDescriptor;
import java.lang.foreign.Linker;
import java.lang.foreign.MemorySegment;
import java.lang.invoke.MethodHandle;

public class PFNGLXGETCONTEXTIDEXTPROC {

    PFNGLXGETCONTEXTIDEXTPROC() {
        // Should not be called directly
    }

    /**
     * The return is C_LONG, so invoke and apply use a Java long. Changing only one side breaks the
     * exact handle types.
     */
    private static final FunctionDescriptor $DESC = FunctionDescriptor.of(
        glx_h.C_LONG,
        glx_h.C_POINTER
    );

    /**
     * The function descriptor of this function pointer type.
     */
    public static FunctionDescriptor descriptor() {
        return $DESC;
    }

    private static final MethodHandle UP$MH = glx_h.upcallHandle(Function.class, "apply", $DESC);

    /**
     * Allocates a new upcall stub, whose implementation is defined by {@code fi}.
     * The lifetime of the returned segment is managed by {@code arena}.
     */
    public static MemorySegment allocate(Function fi, Arena arena) {
        // Native code may call the stub only while arena is open. An exception escaping fi.apply
        // ends the JVM.
        return Linker.nativeLinker().upcallStub(UP$MH.bindTo(fi), $DESC, arena);
    }

    /**
     * Invoke the upcall stub {@code funcPtr}, with given parameters.
     */
    private static final MethodHandle DOWN$MH = Linker.nativeLinker().downcallHandle($DESC);
    public static long invoke(MemorySegment funcPtr, MemorySegment context) {
        try {
            // Without the (long) cast, invokeExact sees an Object return and fails with
            // WrongMethodTypeException.
            return (long) DOWN$MH.invokeExact(funcPtr, context);
        } catch (Throwable ex$) {
            throw new AssertionError("should not reach here", ex$);
        }
    }

    /**
     * A function interface used when mapping functions using {@link #allocate(Function, Arena)}.
     * This is the single abstract method of the function pointer.
     */
    public interface Function {

        long apply(MemorySegment context);
    }
}
